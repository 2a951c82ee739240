/*
 * Shows and edits the user's voice and video call settings. Each time the screen resumes, it
 * refreshes the user record, and updateInfo then draws the two on/off sliders, the per-minute
 * prices and, for certified hosts, the connected-people counts fetched from the server. Tapping a
 * slider row calls isCallOrVideo, which sends the flipped flag to the server; on success it
 * redraws that slider through updateCallOrVideo and writes the new flag into the cached user bean.
 * Tapping a price row opens CallSettingDetailActivity with 1 for voice or 2 for video, or, for a
 * non-host, a dialog that leads to certification.
 */
package com.gartatix.ml.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartatix.ml.R;
import com.gartatix.ml.api.ApiManager;
import com.gartatix.ml.api.SimpleCallback;
import com.gartatix.ml.bean.CallSettingBean;
import com.gartatix.ml.bean.UserInfoBean;
import com.gartatix.ml.common.PageManagerUtils;
import com.gartatix.ml.ui.activity.base.BaseActivity;
import com.gartatix.ml.util.GsonUtil;
import com.gartatix.ml.util.UserUtils;
import com.gartatix.ml.view.dialog.MyConfirmDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CallSettingActivity extends BaseActivity {

    @BindView(R.id.topbar)
    View topbar;
    @BindView(R.id.layout_topbar_iv_left)
    ImageView layoutTopbarIvLeft;
    @BindView(R.id.layout_topbar_tv_title)
    TextView layoutTopbarTvTitle;
    @BindView(R.id.layout_topbar_tv_right)
    TextView layoutTopbarTvRight;
    @BindView(R.id.tv_callprice)
    TextView tvCallprice;
    @BindView(R.id.iv_callbtn)
    ImageView ivCallbtn;
    @BindView(R.id.ll_iscall)
    LinearLayout llIscall;
    @BindView(R.id.tv_videoprice)
    TextView tvVideoprice;
    @BindView(R.id.iv_videobtn)
    ImageView ivVideobtn;
    @BindView(R.id.ll_isvideo)
    LinearLayout llIsvideo;
    @BindView(R.id.tv_call)
    TextView tvCall;
    @BindView(R.id.iv_call)
    ImageView ivCall;
    @BindView(R.id.ll_call)
    LinearLayout llCall;
    @BindView(R.id.tv_video)
    TextView tvVideo;
    @BindView(R.id.iv_video)
    ImageView ivVideo;
    @BindView(R.id.ll_video)
    LinearLayout llVideo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Launches this screen with no extras, since everything it shows comes from UserUtils and the
     * server.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, CallSettingActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarView(R.id.topbar).statusBarDarkFont(true).init();
    }

    @Override
    public void initView() {
        layoutTopbarTvTitle.setText("通话设置");

    }

    @Override
    public void initData() {

    }

    /**
     * Redraws the screen from UserUtils.getUserInfo() and does nothing when no user is cached.
     * Flags are compared only against 1, so any other value, such as 2, shows the closed slider.
     */
    private void updateInfo() {
        UserInfoBean userInfo = UserUtils.getUserInfo();
        if (userInfo == null) return;
        ivCallbtn.setImageResource(userInfo.getIsCall() == 1 ? R.mipmap.slidebtn_open : R.mipmap.slidebtn_close);
        ivVideobtn.setImageResource(userInfo.getIsVideo() == 1 ? R.mipmap.slidebtn_open : R.mipmap.slidebtn_close);
        tvCallprice.setText(userInfo.getChatPrice() + "金币/分钟");
        tvVideoprice.setText(userInfo.getVideoPrice() + "金币/分钟");

        // There are three cases. A certified host sees the arrows and connected counts, an
        // uncertified host sees no arrows and the plain price label, and a non-host sees the
        // arrows and the plain price label.
        if (userInfo.getIsHost() == 1) {
            if (userInfo.getIsCertificationHost() == 1) {
                ivCall.setVisibility(View.VISIBLE);
                ivVideo.setVisibility(View.VISIBLE);
                // These placeholder counts of 0 stay on screen if the request fails or returns too
                // few entries.
                tvCall.setText("当前接通人数：0人");
                tvVideo.setText("当前接通人数：0人");
                ApiManager.getCallSettingList(new SimpleCallback() {
                    @Override
                    public void onSuccess(String result) {
                        List<CallSettingBean> list = GsonUtil.GsonToList(result, CallSettingBean.class);
                        // The response is read by position: entry 0 holds the voice count and
                        // entry 1 the video count, so fewer than two entries leaves the
                        // placeholders unchanged.
                        if (list == null || list.size() < 2) {
                            return;
                        }
                        tvCall.setText("当前接通人数：" + list.get(0).getPresentSucessPeople() + "人");
                        tvVideo.setText("当前接通人数：" + list.get(1).getPresentSucessPeople() + "人");
                    }

                    @Override
                    public void onFailed(int errorCode, String msg) {
                        showToast(msg);
                    }

                    @Override
                    public void onAfter() {
                    }

                    @Override
                    public void onBefore() {
                    }
                });
            } else {
                ivCall.setVisibility(View.INVISIBLE);
                ivVideo.setVisibility(View.INVISIBLE);
                tvCall.setText("当前价格");
                tvVideo.setText("当前价格");
            }
        } else {
            ivCall.setVisibility(View.VISIBLE);
            ivVideo.setVisibility(View.VISIBLE);
            tvCall.setText("当前价格");
            tvVideo.setText("当前价格");
        }


    }

    @Override
    protected void onResume() {
        super.onResume();
        // The refresh runs on every resume, so the view is rebuilt each time the screen comes back
        // to the front, including after returning from CallSettingDetailActivity.
        showLoadingDialog("加载中");
        UserUtils.updateUserInfo(new UserUtils.UserInfoListener() {
            @Override
            public void onSucess(UserInfoBean userInfoBean) {
                // updateInfo reads the user again from UserUtils instead of using the userInfoBean
                // passed in here.
                updateInfo();
                dismissLoadingDialog();
            }

            @Override
            public void onFailed(int errorCode, String msg) {
                // On failure only the dialog is closed, and the views keep whatever they showed
                // before.
                dismissLoadingDialog();
            }
        });
    }

    /**
     * 视频或者语音接通状态设置
     */
    public void isCallOrVideo(int type) {
        // type 1 means voice and any other value means video. Nothing is sent when no user is
        // cached.
        UserInfoBean userInfoBean = UserUtils.getUserInfo();
        if (userInfoBean == null) return;
        Map<String, String> params = new HashMap<>();
        // Sends the opposite of the cached flag: 1 becomes "2" and any other value becomes "1".
        // For example, isVideo 2 with type 2 gives params {isVideo: "1"}.
        if (type == 1) {
            params.put("isCall", "" + (userInfoBean.getIsCall() == 1 ? 2 : 1));
        } else {
            params.put("isVideo", "" + (userInfoBean.getIsVideo() == 1 ? 2 : 1));
        }

        // Only the changed field goes in params, and the cached bean is changed only after the
        // server accepts the change, so a failure leaves both the slider and the cache as they
        // were.
        ApiManager.updateUserInfo(userInfoBean.getUserId(), params, new SimpleCallback() {
            @Override
            public void onSuccess(String result) {
                if (type == 1) {
                    // The slider's new state is worked out from the old flag before the setter on
                    // the next line flips it. Swapping these two lines would redraw the slider in
                    // its old state.
                    updateCallOrVideo(type, userInfoBean.getIsCall() == 1 ? 2 : 1);
                    userInfoBean.setIsCall(userInfoBean.getIsCall() == 1 ? 2 : 1);
                } else {
                    updateCallOrVideo(type, userInfoBean.getIsVideo() == 1 ? 2 : 1);
                    userInfoBean.setIsVideo(userInfoBean.getIsVideo() == 1 ? 2 : 1);
                }

                // save() is called on the same bean object that UserUtils returned, after its flag
                // has been flipped.
                userInfoBean.save();

            }

            @Override
            public void onFailed(int errorCode, String msg) {
                showToast(msg);
            }

            @Override
            public void onAfter() {
            }

            @Override
            public void onBefore() {
            }
        });
    }

    /**
     * 语音或者视频状态下滑块的样式设置
     */
    public void updateCallOrVideo(int type, int i) {
        // type 1 selects the voice slider and anything else the video slider; i == 1 draws it open
        // and any other value draws it closed.
        if (type == 1) {
            ivCallbtn.setImageResource(i == 1 ? R.mipmap.slidebtn_open : R.mipmap.slidebtn_close);
        } else {
            ivVideobtn.setImageResource(i == 1 ? R.mipmap.slidebtn_open : R.mipmap.slidebtn_close);

        }
    }

    @OnClick({R.id.layout_topbar_iv_left, R.id.ll_iscall, R.id.ll_call, R.id.ll_isvideo, R.id.ll_video})
    public void onViewClicked(View view) {
        // Read once for all branches, but only the two price rows use it, and they do nothing when
        // no user is cached.
        UserInfoBean userInfo = UserUtils.getUserInfo();
        switch (view.getId()) {
            case R.id.layout_topbar_iv_left:
                finish();
                break;
            //语音接听状态
            case R.id.ll_iscall:
                isCallOrVideo(1);
                break;
            //语音价格设置
            case R.id.ll_call:
                if (userInfo != null) {

                    // A certified host opens the voice price list (1), an uncertified host gets no
                    // response, and anyone who is not a host gets the certification prompt.
                    if (userInfo.getIsHost() == 1) {
                        if (userInfo.getIsCertificationHost() == 1) {
                            CallSettingDetailActivity.start(1, CallSettingActivity.this);
                        }
                    } else {
                        // The negative button has no listener; only the positive button navigates,
                        // to the certification page through PageManagerUtils.
                        new MyConfirmDialog(this).builder()
                                .setMsg("您暂未认证，认证后可修改价格")
                                .setNegative("取消", null)
                                .setPositive("去认证", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        PageManagerUtils.getInStance().toCertification(CallSettingActivity.this);

                                    }
                                }).show();
                    }
                }
                break;
            //视频接听状态
            case R.id.ll_isvideo:
                isCallOrVideo(2);
                break;
            //视频价格设置
            case R.id.ll_video:
                if (userInfo != null) {
                    if (userInfo.getIsHost() == 1) {
                        if (userInfo.getIsCertificationHost() == 1) {
                            // Same rules as the voice row, but passes 2 so the detail screen lists
                            // video prices.
                            CallSettingDetailActivity.start(2, CallSettingActivity.this);
                        }
                    } else {

                        new MyConfirmDialog(this).builder()
                                .setMsg("您暂未认证，认证后可修改价格")
                                .setNegative("取消", null)
                                .setPositive("去认证", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        PageManagerUtils.getInStance().toCertification(CallSettingActivity.this);

                                    }
                                }).show();
                    }


                }
                break;
        }
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_call_setting;
    }
}
