/*
 * Shows the VIP purchase screen: the stored user's avatar, nickname and three VIP badges, a
 * non-scrolling list of VIP cards, and a text line that cycles through purchase records every
 * three seconds. initData reads the robot flag and user info and asks the presenter to load cards
 * and records. The presenter answers through the view methods showContent and showVipRecord.
 * Tapping a card stores it in vipInfo and marks only that row selected, and the two pay buttons
 * then send that card's category, the pay type and the card id to the presenter. A PayResultEvent
 * reloads the card data, and onDestroy stops the record timer.
 */
package com.gartatix.ml.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gartatix.ml.R;
import com.gartatix.ml.api.ApiManager;
import com.gartatix.ml.base.WCGravityDiaLog2;
import com.gartatix.ml.bean.UserInfoBean;
import com.gartatix.ml.bean.VipInfoBean;
import com.gartatix.ml.bean.VipRecord;
import com.gartatix.ml.contract.VipListContract;
import com.gartatix.ml.event.PayResultEvent;
import com.gartatix.ml.helper.AppLog;
import com.gartatix.ml.presenter.VipListPresenter;
import com.gartatix.ml.ui.activity.base.MVPBaseActivity;
import com.gartatix.ml.util.ToastUtils;
import com.gartatix.ml.util.UserUtils;
import com.gartatix.ml.util.adapter.CommonAdapter;
import com.gartatix.ml.util.adapter.MultiItemTypeAdapter;
import com.gartatix.ml.util.glide.GlideUtil;
import com.gartatix.ml.view.CircleImageView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity is its own view in the contract, and the presenter it talks to is created lazily in
 * getPresenter.
 */
public class VipListActivity extends MVPBaseActivity<VipListContract.IView, VipListPresenter> implements VipListContract.IView {

    @BindView(R.id.vc_card_rlv)
    RecyclerView recycler_view;
    @BindView(R.id.vc_back_img)
    ImageView backImg;
    @BindView(R.id.vp_avatar_img)
    CircleImageView avatarImg;
    @BindView(R.id.vc_nickname_tv)
    TextView nickNameTv;
    @BindView(R.id.vip_item_gl)
    GridLayout itemGl;
    @BindView(R.id.vc_vip_z)
    ImageView vipZImg;
    @BindView(R.id.vc_vip_b)
    ImageView vipBImg;
    @BindView(R.id.vc_vip_v)
    ImageView vipImg;
    @BindView(R.id.vip_record_tv)
    TextView vipRecordTv;
    /**
     * Card last tapped. It stays null until a card is clicked, and onViewClicked refuses to pay
     * while it is null.
     */
    private VipInfoBean vipInfo;
    CommonAdapter<VipInfoBean> commonAdapter;
    VipListPresenter vipListPresenter;
    List<VipRecord> recordList;
    /**
     * Position in recordList of the record on screen. Each timer tick increments it, and
     * setQueueText wraps it to 0 once it passes the last element.
     */
    int index;
    /**
     * Handle to the interval started in showVipRecord, kept so onDestroy can stop it.
     */
    Disposable timerDisposable;
    String userId;
    /**
     * Built once by getScrollAnimation and replayed for each record.
     */
    Animation scrollAnim;
    /**
     * Read from the IS_ROBOT extra. When true, robotStatistics is reported on opening and again
     * after a payment result.
     */
    boolean isRobot;
    public static final String IS_ROBOT = "is_robot";

    /**
     * The card comes from the clicked view's tag, not from the position, so each item view must
     * carry its VipInfoBean as its tag.
     */
    private MultiItemTypeAdapter.OnItemClickListener cardItemClickLi = new MultiItemTypeAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
            vipInfo = (VipInfoBean) view.getTag();
            int childCount = recycler_view.getChildCount();
            if (childCount > 0) {
                // Child index is compared with the adapter position. These line up while the
                // unscrollable list shows its items starting from the first one.
                for (int i = 0; i < childCount; i++) {
                    recycler_view.getChildAt(i).setSelected(i == position);
                }
            }
        }

        @Override
        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
            return false;
        }
    };

    /**
     * Opens the screen with isRobot false.
     */
    public static void startActivity(Context activity) {
        startActivity(activity, false);
    }

    /**
     * The flag is passed as the IS_ROBOT extra and read back in initData.
     */
    public static void startActivity(Context activity, boolean isRobot) {
        Intent intent = new Intent(activity, VipListActivity.class);
        intent.putExtra(IS_ROBOT, isRobot);
        activity.startActivity(intent);
    }

    @Override
    public void initData() {
        isRobot = getIntent().getBooleanExtra(IS_ROBOT, false);
        UserInfoBean userInfoBean = UserUtils.getUserInfo();
        if (userInfoBean != null) {
            userId = userInfoBean.getUserId();
            GlideUtil.loadUserHeaderImage(userInfoBean.getIcon(), this, avatarImg);
            nickNameTv.setText(userInfoBean.getNickName());
            // Each badge shows its colored image only when its flag equals 1. Any other value
            // shows the gray image.
            vipImg.setImageResource(userInfoBean.getIsVip() == 1 ? R.mipmap.vip : R.mipmap.vip_gray);
            vipZImg.setImageResource(userInfoBean.getIsSvip() == 1 ? R.mipmap.vip_z : R.mipmap.vip_z_gray);
            vipBImg.setImageResource(userInfoBean.getIsPlatinumVip() == 1 ? R.mipmap.vip_b : R.mipmap.vip_b_gray);
        }
        getPresenter().setGridLayout(itemGl);
        // Skipped when no user info is stored. Integer.parseInt throws on a non-numeric id.
        if (userInfoBean != null)
            getPresenter().setUserId(Integer.parseInt(userInfoBean.getUserId()));
        getPresenter().getVipInfo();
        getPresenter().getVipRecord();
        // userId is still null here when no user info was stored.
        if (isRobot)
            ApiManager.robotStatistics(6,userId);
    }

    @Override
    public int setLayoutId() {
        return R.layout.activiiyt_vip_center_new;
    }

    @Override
    public void initView() {
        // The presenter builds the adapter. Here the adapter only gets the card click listener and
        // is attached to the list.
        commonAdapter = getPresenter().initAdapter(this);
        commonAdapter.setOnItemClickListener(cardItemClickLi);
        recycler_view.setAdapter(commonAdapter);
        backImg.setOnClickListener(view -> finish());
        // Vertical scrolling is disabled, so the cards stay at fixed positions. The index matching
        // in the click listener relies on this.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recycler_view.setLayoutManager(linearLayoutManager);
    }

    /**
     * Creates the presenter on first use, so every getPresenter call in this class returns the
     * same instance.
     */
    @Override
    protected VipListPresenter getPresenter() {
        if (vipListPresenter == null)
            vipListPresenter = new VipListPresenter();
        return vipListPresenter;
    }

    /**
     * Redraws every card after the presenter has changed the data.
     */
    @Override
    public void showContent() {
        commonAdapter.notifyDataSetChanged();
    }


    @Override
    public void dissmissLoading() {
        dismissLoadingDialog();
    }

    /**
     * Shows one record at once, then starts a timer that advances index and shows the next record
     * every 3 seconds.
     */
    @Override
    public void showVipRecord(List<VipRecord> data) {
        recordList = data;
        setQueueText();
        // Observable.interval emits on the computation scheduler. observeOn moves the ticks to the
        // main thread, so setQueueText can update the TextView.
        Observable.interval(3, TimeUnit.SECONDS).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Stored so onDestroy can end the interval. Without it the ticks would keep
                // updating the view after the screen closes.
                timerDisposable = d;
            }

            @Override
            public void onNext(Long value) {
                index++;
                setQueueText();
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * recordList must hold at least one record, because get(index) runs unconditionally. Example
     * with 3 records: ticks move index to 1 and 2, then to 3, which wraps back to 0. The chosen
     * record's nickname and description are shown in two colors, and the text slides in.
     */
    private void setQueueText() {
        int size = recordList.size();
        if (index > size - 1)
            index = 0;
        VipRecord record = recordList.get(index);
        vipRecordTv.setText(Html.fromHtml("<font color='#FBC046'>" + record.getNickName() + "</font>已购买<font color='#FD417C'>" + record.getShowDesc() + "<font>"));
        vipRecordTv.startAnimation(getScrollAnimation());
    }

    /**
     * Built once as a move from 50 pixels below the view's translationY up to it, lasting 100 ms.
     * Later calls return the same object, so the offsets use translationY as it was on the first
     * call.
     */
    public Animation getScrollAnimation() {
        if (scrollAnim == null) {
            scrollAnim = new TranslateAnimation(0f, 0f, vipRecordTv.getTranslationY() + 50, vipRecordTv.getTranslationY());
            scrollAnim.setDuration(100);
            scrollAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
        return scrollAnim;
    }

    /**
     * The timer is disposed only if showVipRecord started one.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timerDisposable != null)
            timerDisposable.dispose();
    }

    /**
     * Both pay buttons end here. Classification 1 maps to vipCategoryId 2, classification 2 maps
     * to 3, and any other value maps to 4. vc_wx_pay gives type 2 and vc_ali_pay gives type 1.
     * Example: a classification-2 card paid through vc_ali_pay calls getPayInfo(this, 3, 1, 1,
     * vipId).
     */
    @OnClick({R.id.vc_wx_pay, R.id.vc_ali_pay})
    public void onViewClicked(View view) {
        if (vipInfo == null) {
            ToastUtils.showToast(VipListActivity.this, "VIP卡信息不能为空");
            return;
        }

        int vipCategoryId = vipInfo.getVipClassification() == 1 ? 2 : vipInfo.getVipClassification() == 2 ? 3 : 4;
        int type;
        switch (view.getId()) {
            case R.id.vc_wx_pay:
                type = 2;
                break;
            case R.id.vc_ali_pay:
                type = 1;
                break;
            // Only the two bound ids reach this method. The default exists only so that type is
            // definitely assigned.
            default:
                type = 2;
                break;
        }
        getPresenter().getPayInfo(VipListActivity.this, vipCategoryId, 1, type, vipInfo.getVipId());
    }

    @Override
    public void showLoadingDialog() {
        showLoadingDialog("加载中");
    }

    /**
     * Runs on the main thread when a PayResultEvent is posted. It reloads the card data so the
     * cards reflect the payment, and it reports again for robot entry.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PayResultEvent event) {
        AppLog.printDebug("pay finish__");
        getPresenter().getVipInfo();
        if (isRobot) {
            AppLog.printDebug("irobot__");
            ApiManager.robotStatistics(7, userId);
        }
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showError() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound right after super.onCreate, and the @BindView fields stay null until
        // this line runs.
        ButterKnife.bind(this);
    }

    /**
     * Tips dialog centered at 80% of the screen width, with a cancel button that dismisses it. Its
     * content is inflated from dialog_vip_repot_tips.
     */
    public static class VipReportTipsDialog extends WCGravityDiaLog2 {

        private Activity activity;

        public VipReportTipsDialog(@NonNull Activity context) {
            super(context);
            activity = context;

        }

        public VipReportTipsDialog(@NonNull Activity context, int themeResId) {
            super(context, themeResId);
            activity = context;
        }

        public Activity getActivity() {
            return activity;
        }

        @Override
        public void init(View view, Dialog dialog) {
            // The content wraps its height while initLayoutParams makes the window fill the screen
            // height, so gravity can center the content vertically.
            view.getLayoutParams().height = WindowManager.LayoutParams.WRAP_CONTENT;
            view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // Dropping the activity reference means getActivity returns null after cancel.
                    activity = null;
                }
            });
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
            layoutParams.gravity = Gravity.CENTER;
            // Example: on a screen 1080 pixels wide, the content width becomes 864.
            layoutParams.width = (int) (view.getContext().getResources().getDisplayMetrics().widthPixels * 0.8);
        }

        @Override
        public void initLayoutParams(WindowManager.LayoutParams params) {
            super.initLayoutParams(params);
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
        }

        @Override
        public View setLayout() {
            return LayoutInflater.from(getContext()).inflate(R.layout.dialog_vip_repot_tips, null);
        }
    }
}
