/*
 * Runs a matching screen that shows the user's own avatar, plays two SVGA animations from assets,
 * and lets the presenter fill in a blurred partner avatar and a fitness value. The video flag
 * arrives as an Intent extra and is read in initData. onResume asks the presenter to update the
 * match user with that flag, and onPause cancels the presenter's random timer and pending tasks,
 * so this work is restarted each time the screen returns to the foreground. Tapping the cancel
 * animation opens a confirm dialog whose last listener finishes the activity.
 */
package com.gartatix.ml.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartatix.ml.R;
import com.gartatix.ml.bean.AffityMathBean;
import com.gartatix.ml.common.GlideUtils;
import com.gartatix.ml.common.SVGANormalUtils;
import com.gartatix.ml.contract.AffinitMateContract;
import com.gartatix.ml.presenter.AffinitMatePresenter;
import com.gartatix.ml.ui.activity.base.MVPBaseActivity;
import com.gartatix.ml.util.CommonUtil;
import com.gartatix.ml.util.UserUtils;
import com.gartatix.ml.util.glide.GlideUtil;
import com.gartatix.ml.view.CircleImageView;
import com.opensource.svgaplayer.SVGAImageView;

public class MateActivity extends MVPBaseActivity<AffinitMateContract.IView, AffinitMatePresenter> implements
    AffinitMateContract.IView {


  @BindView(R.id.am_me_img)
  CircleImageView meImg;
  @BindView(R.id.am_other_img)
  CircleImageView otherImg;
  @BindView(R.id.am_fitnum_tv)
  TextView fitNumTv;
  @BindView(R.id.am_cancel_btn)
  SVGAImageView cancleBtn;
  @BindView(R.id.am_lighting)
  SVGAImageView lightingSG;

  /**
   * Intent extra key for the video flag; start writes it and initData reads it.
   */
  public static final String VIDEO_TAG = "video_tag";//视频标志

  String account;//匹配账号
  boolean isVideo;//是否视频匹配

  /**
   * Creates a new AffinitMatePresenter on every call, with no view passed to its constructor.
   */
  @Override
  protected AffinitMatePresenter getPresenter() {
    return new AffinitMatePresenter();
  }

  @Override
  public void initView() {

  }

  /**
   * isVideo travels as a boolean extra under VIDEO_TAG.
   */
  public static void start(Context context, boolean isVideo) {
    Intent intent = new Intent(context, MateActivity.class);
    intent.putExtra(VIDEO_TAG, isVideo);
    context.startActivity(intent);
  }

  @Override
  public void initData() {
    SVGANormalUtils.getInstance().loadAssetsFile("mate_lighting.svga", lightingSG);//闪电
    SVGANormalUtils.getInstance().loadAssetsFile("cancel_mate.svga", cancleBtn);//取消按钮
    //初始化用户信息
    isVideo = getIntent().getBooleanExtra(VIDEO_TAG, false);
    // The user's own avatar comes from UserUtils.getUserInfo(), so user info must already be
    // present when this runs.
    GlideUtil.loadImage(UserUtils.getUserInfo().getIcon(), this, meImg);
  }

  /**
   * Runs on every resume with the current isVideo and true, so matching restarts after each pause.
   */
  @Override
  protected void onResume() {
    super.onResume();
    mPresenter.updateMateUser(isVideo, true);
  }

  @Override
  public int setLayoutId() {
    return R.layout.activity_mate;
  }


  @OnClick(R.id.am_cancel_btn)
  public void onViewClicked() {
    // Only the last listener argument does anything, and it finishes the activity; the other
    // listener slot is null.
    CommonUtil.showDialog(this, "马上就要出现心仪的女生了！", "放弃后将无法再获得体验机会", "继续体验", null,
        "忍痛放弃", v -> finish());
  }




  @Override
  public void showMateAvatar(String avatar) {
    // Loads the partner avatar with blur radius 25.
    GlideUtils.getInstance().loadBlurry(avatar, 25, otherImg);
  }

  /**
   * Stops the presenter's timer and queued tasks before super.onPause, so no match update keeps
   * running while the screen is paused.
   */
  @Override
  protected void onPause() {
    mPresenter.cancleRandomTimer();
    mPresenter.removeTasks();
    super.onPause();
  }

  @Override
  public void showFitNess(String fitness) {
    fitNumTv.setText(fitness);
  }

  @Override
  public void matchSuccess(AffityMathBean info) {

  }

  @Override
  public void matchFailed(int code, String msg) {

  }
}
