/*
 * Shows a user's profile screen and the actions on it: follow, chat, greet, gifts, voice and video
 * calls, report and block, and editing one's own cover. initData starts a load through the
 * presenter. The presenter then calls back into this view through the MyInfoContract.IView
 * methods: updateUserInfo, refreshInfo, setConcern, isVip, showError and the call methods. Those
 * callbacks fill the header, the voice signature row, the tab pager and the bottom call buttons.
 * Every screen value is read from the presenter's UserInfoBean. Methods that need the signed-in
 * user, such as checkCallOrVideo and isMyUi, read it from UserUtils.
 */
package com.gartatix.ml.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.gartatix.ml.R;
import com.gartatix.ml.api.ApiManager;
import com.gartatix.ml.api.MySubscriber;
import com.gartatix.ml.api.OkgoRequest;
import com.gartatix.ml.api.ResultCallback;
import com.gartatix.ml.bean.GiftListInfo;
import com.gartatix.ml.bean.PeUserInfoBean;
import com.gartatix.ml.bean.UserInfoBean;
import com.gartatix.ml.bean.UserWalletBean;
import com.gartatix.ml.common.CallPhoneUtils;
import com.gartatix.ml.common.CallPhoneUtils2;
import com.gartatix.ml.common.LubanUtils;
import com.gartatix.ml.contract.MyInfoContract;
import com.gartatix.ml.helper.ApiHelper;
import com.gartatix.ml.helper.AppLog;
import com.gartatix.ml.helper.HttpCallback;
import com.gartatix.ml.helper.PopManager;
import com.gartatix.ml.im.IMInfoUtils;
import com.gartatix.ml.im.IMsendUtil;
import com.gartatix.ml.im.PlayVoiceUtils;
import com.gartatix.ml.presenter.MyInfoPresenter;
import com.gartatix.ml.ui.activity.base.MVPBaseActivity;
import com.gartatix.ml.ui.fragment.HostProfileFragment;
import com.gartatix.ml.ui.fragment.PicFragment;
import com.gartatix.ml.ui.fragment.SendGiftFragment;
import com.gartatix.ml.ui.fragment.ToVipHintFragment;
import com.gartatix.ml.ui.fragment.VideoFragment;
import com.gartatix.ml.util.CommonUtil;
import com.gartatix.ml.util.DensityUtil;
import com.gartatix.ml.util.GsonUtil;
import com.gartatix.ml.util.KeyboardUtils;
import com.gartatix.ml.util.PermissionUtils;
import com.gartatix.ml.util.TextUtil;
import com.gartatix.ml.util.TimeCommonUtils;
import com.gartatix.ml.util.ToastUtils;
import com.gartatix.ml.util.UMUtils;
import com.gartatix.ml.util.UserUtils;
import com.gartatix.ml.util.audio.MediaManager;
import com.gartatix.ml.util.log.Log;
import com.gartatix.ml.util.pictureselect.MultiImageSelectorActivity;
import com.gartatix.ml.util.tablayout.CustomSlidingTabLayout;
import com.gartatix.ml.util.tablayout.listener.OnTabSelectListener;
import com.gartatix.ml.view.HeaderView;
import com.gartatix.ml.view.LoadingEmptyLayout;
import com.gartatix.ml.view.banner.BaseSliderView;
import com.gartatix.ml.view.banner.DefaultSliderView;
import com.gartatix.ml.view.banner.UserInfo2Banner;
import com.gartatix.ml.view.dialog.BuyGoldDialog;
import com.gartatix.ml.view.dialog.MyConfirmDialog;
import com.gartatix.ml.view.dialog.NewActionItemDialog;
import com.gartatix.ml.view.dialog.WebViewDialog;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen that renders whichever user id the launching intent carries, and switches its controls
 * depending on whether that id is the signed-in user.
 */
public class MyInfoActivity extends MVPBaseActivity<MyInfoContract.IView, MyInfoPresenter> implements MyInfoContract.IView {
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.iv_edit)
    ImageView ivEdit;
    @BindView(R.id.iv_editpic)
    ImageView ivEditpic;
    @BindView(R.id.stl)
    CustomSlidingTabLayout stl;
    @BindView(R.id.vp_container)
    ViewPager vpContainer;
    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.banner)
    UserInfo2Banner banner;
    private MyInfoPresenter myInfoPresenter;
    @BindView(R.id.emptylayout)
    LoadingEmptyLayout emptylayout;
    @BindView(R.id.info_vv_small)
    ViewGroup vvSmallContainer;
    @BindView(R.id.info_vv_big)
    ViewGroup vvBigContainer;
    @BindView(R.id.ll_voice)
    LinearLayout llVoice;

    @BindView(R.id.tv_vocie)
    TextView tvVocie;
    @BindView(R.id.ll_host)
    LinearLayout llHost;
    @BindView(R.id.info_hi_toast)
    ImageView hiToastImg;

    @BindView(R.id.iv_concern)
    ImageView ivConcern;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.bar_headerview)
    HeaderView barHeaderview;
    @BindView(R.id.iv_bar_level)
    ImageView ivBarLevel;
    @BindView(R.id.iv_level)
    ImageView ivLevel;
    @BindView(R.id.tv_bar_name)
    TextView tvBarName;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.info_video_img1)
    ImageView videoImgBig;
    @BindView(R.id.info_voice_img1)
    ImageView voiceImgBig;

    @BindView(R.id.iv_state)
    ImageView ivState;

    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.info_sign_tv)
    TextView signTv;

    @BindView(R.id.collapsingtoolbarlayout)
    CollapsingToolbarLayout collapsingtoolbarlayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ll_bar_info)
    LinearLayout llBarInfo;
    @BindView(R.id.iv_voice)
    ImageView ivVoice;
    /**
     * Handle of the latest greeting-hint timer subscription. Each call to startHiTimer overwrites
     * it, so cancelHiTimer only ever disposes the most recent one.
     */
    private Disposable mHiDisposable;

    @Override
    protected void initImmersionBar() {
        // The base class prepares mImmersionBar; this override only adds the status-bar spacer
        // view and dark status icons before init().
        super.initImmersionBar();
        mImmersionBar
                .statusBarView(R.id.topbar)
                .statusBarDarkFont(true)
                .init();
    }

    /**
     * Pager pages in tab order. updateUserInfo fills the list and FindAdapter reads it by
     * position, so its order must match mTitles.
     */
    private List<Fragment> list = new ArrayList<>();
    /**
     * Tab titles, index-aligned with the fragments that updateUserInfo adds: profile, then
     * pictures, then videos.
     */
    private final String[] mTitles = {"资料", "相册", "视频"};


    /**
     * Pass the profile owner's id under the "userId" extra. initView hands the whole intent to the
     * presenter through initExtra.
     */
    public static void start(String userId, Activity context) {
        Intent intent = new Intent(context, MyInfoActivity.class);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_my_info;
    }

    @Override
    protected MyInfoPresenter getPresenter() {
        // Created lazily and then cached, so every getPresenter() call in this class talks to the
        // same presenter and the same loaded bean.
        if (myInfoPresenter == null) {
            myInfoPresenter = new MyInfoPresenter(this);
        }
        return myInfoPresenter;
    }

    @Override
    public void initData() {
        // The loading state stays up until the presenter answers with updateUserInfo, which calls
        // showContent, or with showError.
        emptylayout.showLoading();
        getPresenter().getUserAllInfo();
        startHiTimer();
    }

    /**
     * 打招呼Toast逻辑：每3秒切换一次显示/隐藏
     */
    private void startHiTimer() {
        // One-shot 3-second timer. Starting with the hint hidden, the first tick shows it and
        // schedules another tick; that tick finds it visible, hides it and schedules nothing more.
        Observable.timer(3, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so that onDestroy, or a tap on the hint, can cancel a pending tick
                        // before it touches the view.
                        mHiDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        if (hiToastImg.getVisibility() == View.VISIBLE) {
                            showHiToast(0, 1, View.GONE);
                        } else {
                            showHiToast(1, 0, View.VISIBLE);
                            startHiTimer();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }

    private void showHiToast(int y1, int y2, int visibility) {
        // Slides the hint vertically by y1 to y2 pixels: 1 to 0 when showing and 0 to 1 when
        // hiding. The duration is in milliseconds.
        Animation ani = new TranslateAnimation(0f, 0f, y1, y2);
        ani.setDuration(3);
        hiToastImg.startAnimation(ani);
        // The visibility is set right after the animation starts, so the new state holds when the
        // animation ends.
        hiToastImg.setVisibility(visibility);
    }

    @Override
    public void showContent() {
        emptylayout.showContent();
    }

    @Override
    public void initView() {
        // The presenter reads the target user id from the intent here. initView must therefore run
        // before initData issues getUserAllInfo.
        getPresenter().initExtra(getIntent());
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when the app bar is fully expanded and grows negative as it
                // collapses. With a 600 px banner the threshold is -400, so an offset of -450
                // switches to grey icons and shows the compact bar header.
                if (verticalOffset <= -banner.getHeight() / 1.5) {
                    ivClose.setImageResource(R.mipmap.arrow_left_grey);
                    ivEdit.setImageResource(R.mipmap.info_edit2);
                    ivMore.setImageResource(R.mipmap.more_gray);
                    barHeaderview.setVisibility(View.VISIBLE);
                    llBarInfo.setVisibility(View.VISIBLE);
                } else {
                    ivClose.setImageResource(R.mipmap.arrow_left_white);
                    ivEdit.setImageResource(R.mipmap.info_edit);
                    ivMore.setImageResource(R.mipmap.more);
                    barHeaderview.setVisibility(View.GONE);
                    llBarInfo.setVisibility(View.GONE);
                }
            }
        });

    }

    private void initBottomButton(UserInfoBean bean) {
        // Both services enabled: the small container holding both buttons is used. Otherwise the
        // big container shows the single enabled one; if neither is 1, the big images keep
        // whatever visibility they already had.
        if ((bean.getIsCall() == 1) && (bean.getIsVideo() == 1)) {
            vvSmallContainer.setVisibility(View.VISIBLE);
            vvBigContainer.setVisibility(View.GONE);
        } else {
            vvSmallContainer.setVisibility(View.GONE);
            vvBigContainer.setVisibility(View.VISIBLE);
            if (bean.getIsCall() == 1) {
                voiceImgBig.setVisibility(View.VISIBLE);
                videoImgBig.setVisibility(View.GONE);
            }
            // This check runs after the voice check, so when only video is enabled the voice image
            // is hidden again.
            if (bean.getIsVideo() == 1) {
                voiceImgBig.setVisibility(View.GONE);
                videoImgBig.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void setBackPic(String url) {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showError() {
        // Can run after the views are unbound. The null check stops a late network failure from
        // crashing.
        if (emptylayout == null) {
            return;
        }
        // Empty message text. The retry click repeats the same load that initData starts.
        emptylayout.showError("", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emptylayout.showLoading();
                getPresenter().getUserAllInfo();
            }
        });
    }

    @Override
    public void updateUserInfo() {
        // Header fields come first. Pager and bottom buttons are then rebuilt from the same bean.
        refreshInfo();
        UserInfoBean infoBean = getPresenter().getUserInfoBean();
        // The profile fragment receives the chat and video prices as the bean holds them
        // (strings); the picture and video fragments get the user id with a true flag.
        HostProfileFragment profileFragment = HostProfileFragment.newInstance(getPresenter().getUserId(), infoBean.getChatPrice(), infoBean.getVideoPrice());
        VideoFragment videoFragment = VideoFragment.newInstance(getPresenter().getUserId(), true);
        PicFragment picFragment = PicFragment.newInstance(getPresenter().getUserId(), true);
        // Cleared first, so a repeated load replaces the pages instead of appending a second set.
        list.clear();
        list.add(profileFragment);
        list.add(picFragment);
        list.add(videoFragment);
        // A fresh adapter each time, bound to the activity's fragment manager. setViewPager then
        // rebuilds the tabs from mTitles.
        FindAdapter adapter = new FindAdapter(getSupportFragmentManager());
        vpContainer.setAdapter(adapter);
        stl.setViewPager(vpContainer, mTitles);
        stl.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        vpContainer.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Page index to analytics event: 0 to "host_info", 1 to "host_photo", 2 to
                // "host_video", matching the order of the list.
                switch (i) {
                    case 0:
                        UMUtils.onEvent(MyInfoActivity.this, "host_info");
                        break;
                    case 1:
                        UMUtils.onEvent(MyInfoActivity.this, "host_photo");
                        break;
                    case 2:
                        UMUtils.onEvent(MyInfoActivity.this, "host_video");
                        break;
                }


            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        emptylayout.showContent();
        // Called after content is shown, so the call and video buttons reflect isCall and isVideo
        // from this load.
        initBottomButton(infoBean);
    }

    /**
     * True until the first onResume. That first resume happens right after initData has already
     * started the full load.
     */
    boolean isFirst = true;

    @Override
    protected void onResume() {
        super.onResume();
        // Later resumes, for example returning from EditUserInfoActivity or MyCoverActivity, only
        // refresh the user info rather than rebuilding the pager.
        if (!isFirst) {
            getPresenter().refreshUserInfo();
        } else {
            isFirst = !isFirst;
        }
    }

    @Override
    public void refreshInfo() {
        barHeaderview.setHeader(getPresenter().getUserInfoBean().getIcon());
        barHeaderview.setPadding(DensityUtil.dip2px(2, this));
        // Only a non-host VIP shows a VIP level on the avatar. isHost 0, isVip 1 and vipLevel 3
        // give level 3; any host, or a non-VIP, gives 0.
        int level = getPresenter().getUserInfoBean().getIsHost() != 1 && getPresenter().getUserInfoBean().getIsVip() == 1 ? getPresenter().getUserInfoBean().getVipLevel() : 0;
        barHeaderview.setLevel(level);
        updateImageSlider();
        // No voice signature hides the whole voice row. Otherwise the label shows its length, for
        // example 12 becomes "12s".
        if (TextUtil.isNull(getPresenter().getUserInfoBean().getVoiceSignature())) {
            llVoice.setVisibility(View.GONE);
        } else {
            llVoice.setVisibility(View.VISIBLE);
            tvVocie.setText(getPresenter().getUserInfoBean().getVoiceSignatureTime() + "s");
        }
        tvName.setText(getPresenter().getUserInfoBean().getNickName());
        tvBarName.setText(getPresenter().getUserInfoBean().getNickName());

        String sign = getPresenter().getUserInfoBean().getSignature();
        if (!TextUtils.isEmpty(sign)) {
            signTv.setVisibility(View.VISIBLE);
            signTv.setText(sign);
        } else {
            signTv.setVisibility(View.GONE);
        }
        // The same grade picture goes to both the large header and the collapsed bar, so both stay
        // in sync when the toolbar collapses.
        Glide.with(this)
                .load(getPresenter().getUserInfoBean().getHostUserLevelVo().getHostUserGradePic())
                .into(ivLevel);
        Glide.with(this)
                .load(getPresenter().getUserInfoBean().getHostUserLevelVo().getHostUserGradePic())
                .into(ivBarLevel);
        tvId.setText("ID:" + getPresenter().getUserInfoBean().getUserId());
        // The bean is cast to PeUserInfoBean to read its online flag, which ApiHelper.showStatus
        // renders into ivState.
        PeUserInfoBean peUserInfoBean = (PeUserInfoBean) getPresenter().getUserInfoBean();
        if (peUserInfoBean != null) {
            ApiHelper.showStatus(ivState, peUserInfoBean.getIsLine(), null);
        }
        // isFollow == 1 shows the followed icon. setConcern uses the same two images after a
        // follow change.
        if (getPresenter().getUserInfoBean().getIsFollow() == 1) {
            ivConcern.setImageResource(R.mipmap.info_concern2);
        } else {
            ivConcern.setImageResource(R.mipmap.info_concern);
        }
        isMyUi();
        isHostUi();
    }

    private void isMyUi() {
        // Compares the viewed user id with the signed-in user's id. Viewing yourself shows the
        // edit and cover buttons and hides follow and the more menu.
        if (getPresenter().getUserId().equals(UserUtils.getUserInfo().getUserId())) {
            ivMore.setVisibility(View.GONE);
            ivEdit.setVisibility(View.VISIBLE);
            ivConcern.setVisibility(View.GONE);
            ivEditpic.setVisibility(View.VISIBLE);

        } else {
            ivMore.setVisibility(View.VISIBLE);
            ivEdit.setVisibility(View.GONE);
            ivConcern.setVisibility(View.VISIBLE);
            ivEditpic.setVisibility(View.GONE);
        }

    }

    private void isHostUi() {
        if (getPresenter().getUserInfoBean().getIsHost() == 1) {
        }
    }

    @OnClick({R.id.iv_close, R.id.ll_voice, R.id.iv_editpic, R.id.iv_concern, R.id.iv_more, R.id.iv_edit,
            R.id.info_hi_toast, R.id.info_chat_img, R.id.info_hi_img, R.id.info_gift_img, R.id.info_voice_img,
            R.id.info_voice_img1, R.id.info_video_img1, R.id.info_video_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;

            case R.id.ll_voice:
                playVoice();
                break;
            case R.id.iv_editpic:
                // Uses the signed-in user's bean, not the viewed one. Hosts and VIPs go straight
                // to the cover screen; everyone else gets a dialog offering the VIP center.
                UserInfoBean infoBean = UserUtils.getUserInfo();
                if (infoBean.getIsHost() == 1 || infoBean.getIsVip() == 1) {
                    MyCoverActivity.start(this);
                } else {
                    new MyConfirmDialog(this)
                            .builder()
                            .setMsg("您当前为非VIP用户，暂时无法修改封面")
                            .setNegative("稍后开通", null)
                            .setPositive("开通VIP", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    VipCenterActivity.start(MyInfoActivity.this);
                                }
                            })
                            .show();
                }
                break;
            case R.id.iv_concern:
                concern();
                break;
            case R.id.iv_more:
                more();
                break;
            case R.id.iv_edit:
                EditUserInfoActivity.start(this);
                break;
            case R.id.info_hi_toast:
                // Tapping the hint cancels any pending tick so the timer cannot make it reappear.
                cancelHiTimer();
                view.setVisibility(View.GONE);
                break;
            case R.id.info_chat_img:
                String userId = getPresenter().getUserInfoBean().getUserId();
                // Returns without opening chat if the loaded bean has no user id.
                if (TextUtils.isEmpty(userId)) {
                    return;
                }
                Intent intent = new Intent(this, ChatActivity.class);
                intent.putExtra("userId", userId);
                startActivity(intent);
                UMUtils.onEvent(this, "host_chat");
                break;
            case R.id.info_hi_img:
                sayHi();
                break;
            case R.id.info_gift_img:
                sendGift(view);
                UMUtils.onEvent(this, "host_gift");
                break;
            case R.id.info_voice_img:
            case R.id.info_voice_img1:
                // isCall == 2 means the other side refuses voice calls. A toast is shown and no
                // call is placed.
                if (getPresenter().getUserInfoBean().getIsCall() == 2) {
                    showToast("对方拒绝接受语音");
                    return;
                }
                // Asks IM whether the target is a robot. Robots go through
                // presenter.getIsVip(true); hosts calling ordinary users dial directly; all other
                // callers pass through the price check in checkCallOrVideo. A failed lookup does
                // nothing.
                IMInfoUtils.Instance().getIsRobot(getPresenter().getUserInfoBean().getUserId(), new IMInfoUtils.Robotallback() {
                    @Override
                    public void onSuccess(boolean isRobot) {
                        Log.e(isRobot);
                        if (isRobot) {
                            getPresenter().getIsVip(true);
                        } else {
                            if (isHostToUser()) {
                                CallPhoneUtils2.Instance().callPhone(MyInfoActivity.this, getPresenter().getUserInfoBean().getUserId(), true, null);
                            } else {
                                checkCallOrVideo("语音通话", getPresenter().getUserInfoBean().getChatPrice(), true);
                            }
                        }

                    }

                    @Override
                    public void onFailed() {

                    }
                });
                break;
            case R.id.info_video_img1:
            case R.id.info_video_img:
                // Same flow as the voice branch, keyed on isVideo == 2 and passing false for
                // video.
                if (getPresenter().getUserInfoBean().getIsVideo() == 2) {
                    showToast("对方拒绝接受视频");
                    return;
                }
                IMInfoUtils.Instance().getIsRobot(getPresenter().getUserInfoBean().getUserId(), new IMInfoUtils.Robotallback() {
                    @Override
                    public void onSuccess(boolean isRobot) {
                        Log.e(isRobot);
                        if (isRobot) {
                            getPresenter().getIsVip(false);

                        } else {
                            if (isHostToUser()) {
                                CallPhoneUtils2.Instance().callPhone(MyInfoActivity.this, getPresenter().getUserInfoBean().getUserId(), false, null);

                            } else {
                                checkCallOrVideo("视频通话", getPresenter().getUserInfoBean().getVideoPrice(), false);
                            }
                        }


                    }

                    @Override
                    public void onFailed() {

                    }
                });
                break;

        }
    }

    /**
     * isVisio true means a voice call; the callers pass true for voice and false for video. The
     * signed-in user's wallet is fetched first, so the dialogs can compare its deposit with the
     * price.
     */
    private void checkCallOrVideo(String title, String videoPrice, boolean isVisio) {
        UserInfoBean userInfoBean = UserUtils.getUserInfo();
        OkgoRequest.getUserWallet(userInfoBean.getUserId(), new ResultCallback() {
            @Override
            public void onResult(String jsonData) {
                UserWalletBean bean = GsonUtil.GsonToBean(jsonData, UserWalletBean.class);
                // Non-nobles see an upsell first, and the price shown to them is the listed price
                // plus 100. A listed "200" becomes 300. parseInt throws on a non-numeric price.
                int saoved = userInfoBean.getIsNobel() == 1 ? 1 : 0;
                int price = Integer.parseInt(videoPrice) + 100;
                if (saoved == 0) {
                    //非贵族
                    new MyConfirmDialog(MyInfoActivity.this)
                            .builder()
                            .setTitle("贵族用户享受通话折扣！")
                            .setMsg(CommonUtil.getHightLightText("领取贵族还", "免费", "得大量寻币！"))
                            .setNegative("继续通话", v -> {
                                // Choosing to continue with a deposit of 250 against a price of
                                // 300 opens the buy-gold dialog. With 300 or more it moves on to
                                // the per-minute confirmation at 300.
                                if (bean.getDeposit() < price) {
                                    new BuyGoldDialog(MyInfoActivity.this).builder().setCanceledOnTouchOutside(false).show();
                                } else {
                                    showCallDialog(title, String.valueOf(price), isVisio);
                                }
                            })
                            .setPositive("华丽升级", v -> PopManager.showNoleUpdate(MyInfoActivity.this))
                            .show();
                    return;
                }
                // Noble users skip the upsell and confirm at the listed price unchanged.
                showCallDialog(title, videoPrice, isVisio);
            }

            // Final confirmation. Only the positive button places the call, through
            // CallPhoneUtils2, for the same user and call type.
            private void showCallDialog(String title, String videoPrice, boolean isVisio) {
                new MyConfirmDialog(MyInfoActivity.this)
                        .builder()
                        .setTitle(title)
                        .setMsg("本次通话" + videoPrice + "寻币/分钟\n是否继续通话？")
                        .setNegative("取消", null)
                        .setPositive("继续", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                CallPhoneUtils2.Instance().callPhone(MyInfoActivity.this, getPresenter().getUserInfoBean().getUserId(), isVisio, null);
                            }
                        })
                        .show();
            }
        });
    }

    @Override
    public void isVip(boolean spend_pay_allow, boolean record_voice) {
        if (spend_pay_allow) {
            //执行IM的逻辑
            if (record_voice) {
                // A null id makes call and video take their getUserCall branch rather than looking
                // up a specific user.
                call(null);
            } else {
                video(null);
            }
        } else {
            //执行vip逻辑
            ToVipHintFragment.start(getSupportFragmentManager());
        }
    }

    private void sayHi() {
        // Sends a greeting to the viewed user. A failure shows the server's message as a toast.
        ApiManager.greetHi(getPresenter().getUserId(), new HttpCallback() {
            @Override
            public void onSuccess(String message) {
                ToastUtils.showToast(MyInfoActivity.this, "打招呼成功，请静候佳音");
            }

            @Override
            public void onFailed(int code, String message) {
                ToastUtils.showToast(MyInfoActivity.this, message);
            }
        });
    }

    public void sendGift(View view) {
        SendGiftFragment.start(getSupportFragmentManager(), getPresenter().getUserId(), getPresenter().getUserInfoBean().getNickName(),
                new SendGiftFragment.SendGifInfo() {
                    @Override
                    public void sendGift(GiftListInfo info, int num) {
                        // Keeps the gift id so the send callback can pass it, with the sent IM
                        // message's uuid, to showGift.
                        int position = info.getGiftId();
                        IMsendUtil.Instance().getgiftChatInfoTo(getPresenter().getUserId(), info.getEffect(), info.getIcon(), info.getGiftName(), String.valueOf(num), String.valueOf(info.getGiftId()), info.getAppearanceStyle(), (message, b) -> showGift(position, message.getUuid()));

                        // The keyboard is hidden and the success toast appears as soon as the send
                        // is issued, without waiting for the IM callback.
                        KeyboardUtils.hideKeyboard(view);
                        showToast("赠送成功");
                    }

                    @Override
                    public void onCloseRedPakcet() {

                    }

                    @Override
                    public void onShowRedPakcet() {

                    }
                });
    }

    private void help() {
        // Drops rapid repeated taps so that only one help request, and one dialog, is created.
        if (TimeCommonUtils.isFastDoubleClick()) {
            return;
        }
        ApiManager.newHelp()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber(new MySubscriber.MyCallback<String>() {
                    @Override
                    public void onBefore(Disposable d) {

                    }

                    @Override
                    public void onSuccess(String text) {
                        try {
                            JSONObject jsonObject = new JSONObject(text);
                            // The help dialog opens only when the response has a "helpNovice"
                            // field. Its string is passed to WebViewDialog; malformed JSON is just
                            // printed.
                            if (jsonObject.has("helpNovice")) {
                                String helpNovice = jsonObject.getString("helpNovice");
                                new WebViewDialog(MyInfoActivity.this, helpNovice)
                                        .builder()
                                        .show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailed(int errorCode, String message) {

                    }


                    @Override
                    public void onAfter() {

                    }
                }));
    }


    /**
     * True while the voice signature plays, so the voice row toggles between play and pause.
     */
    private boolean isPlayer = false;

    private void playVoice() {
        if (!isPlayer) {
            isPlayer = true;
            // Starts the speaker animation on ivVoice and plays the signature. The completion
            // listener resets both, so the next tap plays again.
            PlayVoiceUtils.Instance().play(ivVoice, 3);
            MediaManager.playSound(getPresenter().getUserInfoBean().getVoiceSignature(), new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    isPlayer = false;
                    PlayVoiceUtils.Instance().stop(ivVoice, 3);
                }
            });
        } else {
            // A tap during playback stops the animation and pauses the media. isPlayer is cleared
            // so the next tap starts playback again.
            isPlayer = false;
            PlayVoiceUtils.Instance().stop(ivVoice, 3);
            MediaManager.pause();
        }
    }

    private void updateImageSlider() {
        // The banner gets a single slide, the user's icon, with the default header as both
        // placeholder and error image and no click handling.
        List<BaseSliderView> imgList = new ArrayList<BaseSliderView>();
        BaseSliderView bsv = new DefaultSliderView(this);
        bsv.image(getPresenter().getUserInfoBean().getIcon())
                .empty(R.mipmap.default_header)
                .error(R.mipmap.default_header)
                .setScaleType(BaseSliderView.ScaleType.CenterCrop)
                .setOnSliderClickListener(null)
                .setAdIndex(0);
        imgList.add(bsv);
        banner.start(imgList);
    }

    @Override
    public void video(String userId) {
        // A null or empty id takes the getUserCall path; a real id makes CallPhoneUtils look that
        // user up. In both paths the voice flag is set to false first, so this is a video call.
        if (TextUtil.isNull(userId)) {
            CallPhoneUtils.Instance().setCallVoice(false);
            CallPhoneUtils.Instance().getUserCall(this);
        } else {
            CallPhoneUtils.Instance().setCallVoice(false);
            CallPhoneUtils.Instance().getUserInfo(userId, this);
        }
    }

    @Override
    public void call(String userId) {
        // Same as video() but sets the voice flag to true before either lookup.
        if (TextUtil.isNull(userId)) {
            CallPhoneUtils.Instance().setCallVoice(true);
            CallPhoneUtils.Instance().getUserCall(this);
        } else {
            CallPhoneUtils.Instance().setCallVoice(true);
            CallPhoneUtils.Instance().getUserInfo(userId, this);
        }
    }


    private void concern() {
        // Toggles following from the bean's current isFollow value. The presenter does the
        // request, and setConcern later updates the icon.
        if (getPresenter().getUserInfoBean().getIsFollow() == 1) {
            getPresenter().deleteConcern();
        } else {
            getPresenter().addConcern();
        }
    }


    private void more() {
        new NewActionItemDialog(this)
                .builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem("举报", NewActionItemDialog.SheetItemColor.Blue,
                        which -> JuBaoActivity.start(getPresenter().getUserId(), this))
                .addSheetItem(getPresenter().isLaHei() ? "取消拉黑" : "拉黑", NewActionItemDialog.SheetItemColor.Blue, new NewActionItemDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        // The second sheet item toggles blocking: 2 is sent when the user is
                        // currently blocked and 1 otherwise, matching the "取消拉黑"/"拉黑" label picked
                        // above.
                        getPresenter().setLaHei(getPresenter().getUserInfoBean().getUserId(), getPresenter().isLaHei() ? 2 : 1);
                    }
                })
                .show();
    }

    @Override
    public void setConcern(boolean isFocus) {
        if (isFocus) {
            ivConcern.setImageResource(R.mipmap.info_concern2);
        } else {
            ivConcern.setImageResource(R.mipmap.info_concern);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // PermissionGen dispatches the result to the @PermissionSuccess or @PermissionFail method
        // whose requestCode matches.
        PermissionGen.onRequestPermissionsResult(MyInfoActivity.this, requestCode, permissions, grantResults);
    }

    @PermissionSuccess(requestCode = PermissionUtils.CAMERA_PERMISSION)
    public void onRequestSucess() {
        // 打开自定义相册
        Intent intent = new Intent(this, MultiImageSelectorActivity.class);
        // 是否显示调用相机拍照
        intent.putExtra("show_camera", false);
        // 最大图片选择数量
        intent.putExtra("max_select_count", 1);
        // 设置选择模式
        intent.putExtra("select_count_mode", 0);
        // Request code 0 is matched in onActivityResult, which reads the "select_result" list from
        // the returned intent.
        startActivityForResult(intent, 0);
    }

    @PermissionFail(requestCode = PermissionUtils.CAMERA_PERMISSION)
    public void onRequestFail() {
        // On denial, a dialog about the camera permission is shown instead of the picker.
        PermissionUtils.needPermissonDialog(this, PermissionUtils.CAMERA_PERMISSION);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored. Code 1 takes the last photo path stored in default shared
        // preferences; code 0 takes the first path the picker returned. An empty selection uploads
        // nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    String filePath = PreferenceManager.getDefaultSharedPreferences(this).getString("pl.aprilapps.easyphotopicker.last_photo", null);
                    comparse(filePath);
                    break;
                case 0:
                    List<String> list = data.getStringArrayListExtra("select_result");
                    if (list != null && list.size() > 0) {
                        comparse(list.get(0));
                    }
                    break;
            }

        }
    }

    private void comparse(String s) {
        // The loading dialog is shown before compression. Here it is only dismissed on error; on
        // success the compressed file's absolute path goes to the presenter's uploadPic.
        showLoadingDialog("正在保存");
        LubanUtils.Instance().LoadPath(s, new LubanUtils.OnFileCompressListener() {
            @Override
            public void onSuccess(File file) {
                getPresenter().uploadPic(file.getAbsolutePath());
            }

            @Override
            public void onError(Throwable e) {
                dismissLoadingDialog();
                ToastUtils.showToast(MyInfoActivity.this, "封面设置失败，请重试");

            }
        });
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled before super.onDestroy, so a pending tick cannot reach the hint
        // view afterwards. The audio player is released after.
        cancelHiTimer();
        super.onDestroy();
        MediaManager.release();
    }

    private void cancelHiTimer() {
        if (mHiDisposable != null) {
            if (!mHiDisposable.isDisposed()) {
                mHiDisposable.dispose();
            }
        }
    }


    /**
     * 是否余额充足
     */
    private boolean isMoneyEnough(boolean voice) {
        // Compares the presenter's wallet deposit with the listed price, and a host calling a
        // non-host always passes. A deposit of 150 against a chatPrice of "200" gives false for
        // voice.
        int money = getPresenter().getUserWalletBean().getDeposit();
        if (isHostToUser()) {
            return true;
        }
        if (voice) {
            return money >= Integer.parseInt(getPresenter().getUserInfoBean().getChatPrice());
        }
        return money >= Integer.parseInt(getPresenter().getUserInfoBean().getVideoPrice());
    }

    private boolean isHostToUser() {
        // True only when the signed-in user is a host and the viewed user is not. Such calls skip
        // the price dialogs.
        return UserUtils.getUserInfo().getIsHost() == 1
                && getPresenter().getUserInfoBean().getIsHost() != 1;
    }

    /**
     * Pages come straight from the list. Leaving a page hides its fragment rather than removing
     * it, so each tab keeps its fragment and state while the activity lives.
     */
    class FindAdapter extends FragmentPagerAdapter {
        private FragmentManager fm;

        public FindAdapter(FragmentManager fm) {
            super(fm);
            this.fm = fm;
        }

        @Override
        public int getCount() {
            // Guards a null list, so the pager counts zero pages instead of failing.
            return list == null ? 0 : list.size();
        }

        @Override
        public Fragment getItem(int position) {
            return list.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            AppLog.printDebug("initFragment_Iitem__" + position);
            // super.instantiateItem attaches or re-finds the fragment, and the show() transaction
            // then reverses an earlier hide() from destroyItem.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            fm.beginTransaction().show(fragment).commit();
            return fragment;
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            AppLog.printDebug("desotryItem__" + position);
            // Looks the fragment up by position in the list and hides it. super.destroyItem is not
            // called, so the fragment stays with the fragment manager.
            Fragment fragment = list.get(position);
            fm.beginTransaction().hide(fragment).commit();
        }


    }

}
