/*
 * Shows another user's profile screen: the nickname, age, city, voice signature, a photo banner
 * and grid, labels, follow and fan counts, plus buttons to chat, follow, report or blacklist. The
 * static start method packs the user id, the isFuJin flag and the two counts into the Intent;
 * initView reads them back, and initData shows a loading state and asks the presenter for all
 * data. The presenter answers through the view callbacks, chiefly updateUserInfo and updateLabel,
 * which fill the views from its beans. The fan count and the follow state are also written to
 * SharedPreferences under keys built from the user id. When the shown id matches the logged-in
 * user, the bottom bar, the more button and the follow button are hidden.
 */
package com.gartatix.ml.vest.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartatix.ml.bean.PicsWallBean;
import com.gartatix.ml.bean.UserInfoBean;
import com.gartatix.ml.common.CallPhoneUtils;
import com.gartatix.ml.contract.UserInfoContract;
import com.gartatix.ml.event.PrivatePicBuyEvent;
import com.gartatix.ml.presenter.UserInfoPresenter;
import com.gartatix.ml.ui.activity.BuyGoldActivity;
import com.gartatix.ml.ui.activity.ShareActivity;
import com.gartatix.ml.ui.activity.base.MVPBaseActivity;
import com.gartatix.ml.util.DensityUtil;
import com.gartatix.ml.util.KeyboardUtils;
import com.gartatix.ml.util.PermissionUtils;
import com.gartatix.ml.util.TextUtil;
import com.gartatix.ml.util.UserUtils;
import com.gartatix.ml.util.adapter.CommonAdapter;
import com.gartatix.ml.util.adapter.base.ViewHolder;
import com.gartatix.ml.util.audio.MediaManager;
import com.gartatix.ml.util.glide.GlideUtil;
import com.gartatix.ml.util.recyclerview.GridSpacingItemDecoration;
import com.gartatix.ml.vest.R;
import com.gartatix.ml.vest.util.CityUtil;
import com.gartatix.ml.vest.view.LabelTextView;
import com.gartatix.ml.vest.view.VestLoadingEmptyLayout;
import com.gartatix.ml.view.WordWrapView;
import com.gartatix.ml.view.banner.BaseSliderView;
import com.gartatix.ml.view.banner.CircleIndicator;
import com.gartatix.ml.view.banner.DefaultSliderView;
import com.gartatix.ml.view.banner.UserInfoBanner;
import com.gartatix.ml.view.dialog.MyConfirmDialog;
import com.gartatix.ml.view.dialog.NewActionItemDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * MVP view half of the profile screen; UserInfoPresenter holds all loaded beans, and this class
 * only reads them back through getPresenter() when a callback fires.
 */
public class VUserInfoActivity extends MVPBaseActivity<UserInfoContract.IView, UserInfoPresenter> implements UserInfoContract.IView {
    @BindView(R.id.banner)
    UserInfoBanner banner;
    @BindView(R.id.iv_add1)
    ImageView ivAdd1;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.tv_voice)
    TextView tvVoice;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_concern)
    TextView tvConcern;
    @BindView(R.id.wwv_usercomment)
    WordWrapView wwvUsercomment;
    @BindView(R.id.tv_calltime)
    TextView tvCalltime;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.ll_desc)
    LinearLayout llDesc;
    @BindView(R.id.ll_usercomment)
    LinearLayout llUsercomment;
    @BindView(R.id.ll_chat)
    LinearLayout llChat;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.bottombar)
    LinearLayout bottombar;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.emptyLayout)
    VestLoadingEmptyLayout emptyLayout;
    @BindView(R.id.iv_city)
    ImageView ivCity;
    @BindView(R.id.vest_follow_tv)
    TextView vest_follow_tv;
    @BindView(R.id.vest_fans_tv)
    TextView vest_fans_tv;
    @BindView(R.id.topbar)
    View topbar;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.vest_user_logo)
    ImageView vest_user_logo;
    @BindView(R.id.vest_user_pics)
    RecyclerView vest_user_pics;
    /**
     * Stays null until the first updatePicGrid call, which both sets it and uses it as a guard, so
     * the grid's layout manager, decoration and adapter are set up once per activity.
     */
    private List<PicsWallBean> picsWallBeanList;
    /**
     * Created lazily by getPresenter, so every caller, including the base class, shares the same
     * instance.
     */
    private UserInfoPresenter userInfoPresenter;
    /**
     * True while the voice signature is playing; playVoice flips it on each tap and the completion
     * listener clears it when playback ends.
     */
    private boolean isPlayer = false;
    /**
     * Start from the Intent extras; fansNum may then be replaced by the cached value in initView
     * and by the server values in updateUserInfo.
     */
    int fansNum, followNum;
    /**
     * When true, the city line shows the local city from CityUtil instead of the profile's own
     * city.
     */
    boolean isFuJin;
    /**
     * Id from the Intent extra; used as the key for the fan and follow cache writes.
     */
    String userId;

    /**
     * The extra keys here must match the ones initView reads; for example start("42", this, false,
     * 3, 7) opens the profile of user 42 with 3 fans and 7 followed shown until the server data
     * arrives.
     */
    public static void start(String userId, Activity activity, boolean isFuJin, int fansNum, int followNum) {
        Intent intent = new Intent(activity, VUserInfoActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("isFuJin", isFuJin);
        intent.putExtra("fansNum", fansNum);
        intent.putExtra("followNum", followNum);
        activity.startActivity(intent);
    }

    @Override
    public int setLayoutId() {
        return R.layout.vest_activity_user_info;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarView(R.id.topbar).init();
    }

    @Override
    protected UserInfoPresenter getPresenter() {
        // Lazy creation means the presenter exists even if a base-class hook asks for it before
        // any field is set.
        if (userInfoPresenter == null)
            userInfoPresenter = new UserInfoPresenter(this);
        return userInfoPresenter;
    }

    @Override
    public void initData() {
        // The loading state stays up until updateUserInfo calls showContent, or showError replaces
        // it.
        emptyLayout.showLoading();
        getPresenter().getUserAllInfo();
    }

    @Override
    public void initView() {
        // Lets the presenter read the Intent first, so that getUserId and getUserInfoBean below
        // already return values for this profile.
        getPresenter().initExtra(getIntent());
        isFuJin = getIntent().getBooleanExtra("isFuJin", false);
        fansNum = getIntent().getIntExtra("fansNum", 0);
        followNum = getIntent().getIntExtra("followNum", 0);
        userId = getIntent().getStringExtra("userId");
        // Viewing your own profile hides the bottom chat bar and the more menu, since reporting or
        // blacklisting yourself makes no sense.
        if (getPresenter().getUserId().equals(UserUtils.getUserInfo().getUserId())) {
            bottombar.setVisibility(View.GONE);
            ivMore.setVisibility(View.GONE);
        } else {
            bottombar.setVisibility(View.VISIBLE);
            ivMore.setVisibility(View.VISIBLE);
        }
        // A cached fan count, saved by concern(), overrides the extra; if none is stored, the
        // extra is kept, so an extra of 10 with a cached 12 shows 12.
        fansNum=getCacheFans(getPresenter().getUserInfoBean().getUserId(), fansNum);
    }

    @OnClick({R.id.iv_close, R.id.iv_more, R.id.ll_chat, R.id.tv_voice, R.id.tv_concern})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.iv_more:
                more();
                break;
            case R.id.ll_chat:
                // This local userId shadows the field and comes from the loaded bean; while it is
                // still empty, for example before loading ends, the tap does nothing.
                String userId = userInfoPresenter.getUserInfoBean().getUserId();
                if (TextUtils.isEmpty(userId))
                    return;
                Intent intent = new Intent(this, VChatActivity.class);
                intent.putExtra("userId", userId);
                startActivity(intent);
                break;
            case R.id.tv_voice:
                playVoice();
                break;
            case R.id.tv_concern:
                concern();
                break;
        }
    }

    private void share() {
        ShareActivity.start(getPresenter().getUserInfoBean().getUserId(), getPresenter().getUserInfoBean().getNickName(), this);
    }

    /**
     * Action sheet with two items: a report entry that opens a second sheet of reasons, and a
     * blacklist entry whose label and action depend on isLaHei.
     */
    private void more() {
        new NewActionItemDialog(this).builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem("举报", NewActionItemDialog.SheetItemColor.Black,
                        new NewActionItemDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                // One sheet item per report reason in the presenter's list; finalI
                                // captures the loop index so each item sends its own reason.
                                NewActionItemDialog dialog = new NewActionItemDialog(VUserInfoActivity.this);
                                dialog.builder().setCancelable(true).setCanceledOnTouchOutside(true);
                                for (int i = 0; i < getPresenter().getJuBaoBeanList().size(); i++) {
                                    final int finalI = i;
                                    dialog.addSheetItem(getPresenter().getJuBaoBeanList().get(i).getMsg(), NewActionItemDialog.SheetItemColor.Black,
                                            new NewActionItemDialog.OnSheetItemClickListener() {
                                                @Override
                                                public void onClick(int which) {
                                                    // Sends the reason id as a string, the logged-in
                                                    // user's id as the reporter and the shown user's id
                                                    // as the target.
                                                    getPresenter().setJuBao(String.valueOf(getPresenter().getJuBaoBeanList().get(finalI).getReportId())
                                                            , UserUtils.getUserInfo().getUserId(), getPresenter().getUserInfoBean().getUserId());
                                                }
                                            });
                                }
                                dialog.show();
                            }
                        }).addSheetItem(getPresenter().isLaHei() ? "取消拉黑" : "拉黑", NewActionItemDialog.SheetItemColor.Black,
                new NewActionItemDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        // Passes 2 when the user is currently blacklisted, to undo it, and 1
                        // otherwise; the label chosen when the sheet was built follows the same
                        // isLaHei test.
                        getPresenter().setLaHei(getPresenter().getUserInfoBean().getUserId(), getPresenter().isLaHei() ? 2 : 1);
                    }
                }).show();
    }

    private void concern() {
        // The current state is read from the button text, which updateUserInfo and setConcern keep
        // at either "已关注" or "+ 关注".
        if ("已关注".equals(tvConcern.getText().toString())) {
            getPresenter().deleteConcern();
            // The count changes locally right away, without waiting for the presenter's reply;
            // unfollowing at 5 fans shows 4.
            fansNum--;
        } else {
            getPresenter().addConcern();
            fansNum++;
        }
        // The new count is cached so that reopening this profile shows it through getCacheFans in
        // initView.
        saveCacheFans(userId,fansNum);
        vest_fans_tv.setText(fansNum + "粉丝");
    }

    private void playVoice() {
        // First tap plays the voice signature; a tap during playback pauses it and clears the
        // flag, so the next tap starts playSound again.
        if (!isPlayer) {
            isPlayer = true;
            MediaManager.playSound(getPresenter().getUserInfoBean().getVoiceSignature(), new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    isPlayer = false;
                }
            });
        } else {
            isPlayer = false;
            MediaManager.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the shared MediaManager player so playback does not go on after the screen is
        // gone.
        MediaManager.release();
    }

    @Override
    public void notifyPicAdapter(int count) {
    }

    @Override
    public void updateUserInfo() {
        // The banner and the grid are built first; both fall back to the user's icon when there
        // are no wall pictures.
        updateImageSlider();
        updatePicGrid();
        UserInfoBean userInfoBean = getPresenter().getUserInfoBean();
        GlideUtil.loadImage(userInfoBean.getIcon(), this, vest_user_logo);
        // With no voice signature the voice button is hidden; otherwise it shows the stored
        // duration followed by an apostrophe.
        if (TextUtil.isNull(getPresenter().getUserInfoBean().getVoiceSignature())) {
            tvVoice.setVisibility(View.GONE);
        } else {
            tvVoice.setVisibility(View.VISIBLE);
            tvVoice.setText(getPresenter().getUserInfoBean().getVoiceSignatureTime() + "'");
        }
        tvNickname.setText(getPresenter().getUserInfoBean().getNickName());
        // VIP users (getIsVip equal to 1) get the red name color; every other value gets gray.
        tvNickname.setTextColor(getPresenter().getUserInfoBean().getIsVip() == 1 ? ContextCompat.getColor(this, com.gartatix.ml.R.color.red_vip) : ContextCompat.getColor(this, R.color.gray_33));
        tvAge.setText(getPresenter().getUserInfoBean().getAge() + "");
        // Sex 1 gets the boy background; any other value, including unset, gets the girl icon.
        if (getPresenter().getUserInfoBean().getSex() == 1)
            tvAge.setBackgroundResource(R.mipmap.sex_boy);
        else
            tvAge.setBackgroundResource(R.mipmap.vest_girl_icon);
        tvId.setText("ID:" + getPresenter().getUserInfoBean().getUserId());
        String city = null;
        if (isFuJin)
            city = CityUtil.getLocalCity(this);
        else
            city = userInfoBean.getCity();
        // Both the city text and its icon are hidden when the chosen city is null or empty.
        if (TextUtil.isNull(city)) {
            tvCity.setVisibility(View.GONE);
            ivCity.setVisibility(View.GONE);
        } else {
            tvCity.setVisibility(View.VISIBLE);
            ivCity.setVisibility(View.VISIBLE);
            tvCity.setText(city);
        }
        // Follow button hidden on your own profile; otherwise its text comes from isFollow, and
        // that state is also written to the follow cache.
        if (getPresenter().getUserId().equals(UserUtils.getUserInfo().getUserId())) {
            tvConcern.setVisibility(View.GONE);
        } else {
            tvConcern.setVisibility(View.VISIBLE);
            if (getPresenter().getUserInfoBean().getIsFollow() == 1) {
                tvConcern.setText("已关注");
                saveCacheFollow(userId,true);
            }
            else{
                tvConcern.setText("+ 关注");
                saveCacheFollow(userId,false);
            }
        }
        tvCalltime.setText(getPresenter().getUserInfoBean().getCallTimeSum());
        if (TextUtil.isNull(getPresenter().getUserInfoBean().getSignature())) {
            llDesc.setVisibility(View.GONE);
        } else {
            llDesc.setVisibility(View.VISIBLE);
            tvDesc.setText(getPresenter().getUserInfoBean().getSignature());
        }
        // Counts passed in by the caller win over the server values unless both are zero
        int fansSum,followSum;
        if (fansNum==0&&followNum==0){
            // Writing the server values back into the fields lets later concern() taps count from
            // them; extras 0 and 0 with 5 server fans show 5, and a follow tap then shows 6.
            fansSum=fansNum=userInfoBean.getFansSum();
            followSum=followNum=userInfoBean.getFollowSum();
        }else {
            fansSum=fansNum;
            followSum=followNum;
        }
        vest_follow_tv.setText(followSum + "关注");
        vest_fans_tv.setText(fansSum + "粉丝");
        emptyLayout.showContent();
    }

    @Override
    public void setConcern(boolean isFocus) {
        // Called by the presenter after a follow change; it resets the text that concern() will
        // read on the next tap.
        if (isFocus) {
            tvConcern.setText("已关注");
            saveCacheFollow(userId,true);
        }else{
            tvConcern.setText("+ 关注");
            saveCacheFollow(userId,false);
        }

    }

    @Override
    public void updateLabel() {
        // Eight-color palette; the pink entry appears three times and purple and green twice each,
        // so random picks favor them.
        int ints[] = new int[8];
        ints[0] = Color.parseColor("#FF518B");
        ints[1] = Color.parseColor("#FF518B");
        ints[2] = Color.parseColor("#FF518B");
        ints[3] = Color.parseColor("#A95CEF");
        ints[4] = Color.parseColor("#A95CEF");
        ints[5] = Color.parseColor("#2CBF64");
        ints[6] = Color.parseColor("#548BF9");
        ints[7] = Color.parseColor("#2CBF64");
        // With no labels the whole label area is hidden; otherwise old label views are removed
        // first, so repeated calls do not pile up duplicates.
        if (getPresenter().getUserLabelBeanList().size() > 0) {
            wwvUsercomment.setVisibility(View.VISIBLE);
            wwvUsercomment.removeAllViews();
            Random random = new Random();
            for (int i = 0; i < getPresenter().getUserLabelBeanList().size(); i++) {
                LabelTextView labelTextView = new LabelTextView(getApplicationContext());
                labelTextView.setBackgroundColor(ints[random.nextInt(8)]);
                labelTextView.setTextColor(ContextCompat.getColor(this, R.color.white));
                labelTextView.setTextSize(12.0f);
                labelTextView.setGravity(Gravity.CENTER);
                // Each label shows its name and its count separated by a space.
                labelTextView.setText(getPresenter().getUserLabelBeanList().get(i).getLabelName() + " " + getPresenter().getUserLabelBeanList().get(i).getLabelCount());
                wwvUsercomment.addView(labelTextView);
            }

        } else
            wwvUsercomment.setVisibility(View.GONE);
    }

    @Override
    public void isVip(boolean isVip, boolean isSystem) {
    }

    @Override
    public void showBuyMoneyDialog() {
        // Shown by the presenter when the balance is too low; the positive button opens
        // BuyGoldActivity and the negative one only closes the dialog.
        new MyConfirmDialog(this).builder()
                .setTitle("金币不足请充值")
                .setNegative("取消", null)
                .setPositive("充值", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BuyGoldActivity.start(VUserInfoActivity.this);
                    }
                })
                .show();
    }

    @Override
    public void call(final String roomId) {
        // Without a room id the call starts through getUserCall; with one, getUserInfo joins that
        // room. setCallVoice(true) marks it as a voice call.
        if (TextUtil.isNull(roomId)) {
            CallPhoneUtils utils = CallPhoneUtils.Instance();
            utils.setCallVoice(true);
            utils.getUserCall(this);
        } else {
            CallPhoneUtils utils = CallPhoneUtils.Instance();
            utils.setCallVoice(true);
            utils.getUserInfo(roomId, this);
        }
    }

    @Override
    public void video(final String roomId) {
        if (TextUtil.isNull(roomId)) {
            CallPhoneUtils utils = CallPhoneUtils.Instance();
            // Same branching as call, but setCallVoice(false) marks it as a video call.
            utils.setCallVoice(false);
            utils.getUserCall(this);
        } else {
            CallPhoneUtils utils = CallPhoneUtils.Instance();
            utils.setCallVoice(false);
            utils.getUserInfo(roomId, this);
        }
    }

    private boolean isMoneyEnough(boolean isVoice) {
        UserInfoBean userInfoBean = UserUtils.getUserInfo();
        int myMoney = getPresenter().getUserWalletBean().getDeposit();
        // A host viewing a non-host always counts as having enough money; every other pair
        // compares the deposit with the price.
        if (userInfoBean.getIsHost() == 1) {
            if (getPresenter().getUserInfoBean().getIsHost() != 1)
                return true;
        }
        if (isVoice)
            return myMoney >= Integer.parseInt(getPresenter().getUserInfoBean().getChatPrice());
        else
            return myMoney >= Integer.parseInt(getPresenter().getUserInfoBean().getVideoPrice());
    }


    private void showLabel() {
    }

    private void updateImageSlider() {
        List<PicsWallBean> picsWallBeanList = getPresenter().getPicsWallBeanList();

        // A null or empty wall list is replaced by one entry holding the user's icon, so the
        // banner always has at least one slide.
        if (picsWallBeanList == null || picsWallBeanList.size() <= 0) {
            if (picsWallBeanList == null)
                picsWallBeanList = new ArrayList<>();
            PicsWallBean picsWallBeanTemp = new PicsWallBean();
            picsWallBeanTemp.setPicUrl(getPresenter().getUserInfoBean().getIcon());
            picsWallBeanList.add(picsWallBeanTemp);
        }
        List<BaseSliderView> listViews = new ArrayList<>();
        for (int i = 0; i < picsWallBeanList.size(); i++) {
            DefaultSliderView defaultSliderView = new DefaultSliderView(this);
            // Each slide shows the default header image while loading and on error, and setAdIndex
            // records its position in the list.
            defaultSliderView.image(picsWallBeanList.get(i).getPicUrl()).empty(com.gartatix.ml.R.mipmap.default_header).error(com.gartatix.ml.R.mipmap.default_header).setScaleType(BaseSliderView.ScaleType.CenterCrop)
                    .setOnSliderClickListener(null)
                    .setAdIndex(i);
            listViews.add(defaultSliderView);
        }
        // The indicator is fetched after start, and its bottom margin is raised only if the banner
        // created one.
        banner.start(listViews);
        CircleIndicator circleIndicator = banner.getIndicator();
        if (circleIndicator != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) circleIndicator.getLayoutParams();
            params.bottomMargin = (int) getResources().getDimension(R.dimen.t_20);
        }
    }

    private void updatePicGrid() {
        // Runs once: later calls, such as after a retry from showError, keep the first adapter and
        // list, and the spacing decoration is not added a second time.
        if (picsWallBeanList == null) {
            picsWallBeanList = getPresenter().getPicsWallBeanList();

            if (picsWallBeanList == null || picsWallBeanList.size() <= 0) {
                if (picsWallBeanList == null)
                    picsWallBeanList = new ArrayList<>();
                PicsWallBean picsWallBeanTemp = new PicsWallBean();
                picsWallBeanTemp.setPicUrl(getPresenter().getUserInfoBean().getIcon());
                picsWallBeanList.add(picsWallBeanTemp);
            }
            // Two vertical columns with 5dp spacing and no outer edge spacing.
            vest_user_pics.setLayoutManager(new GridLayoutManager(this, 2, OrientationHelper.VERTICAL, false));
            vest_user_pics.addItemDecoration(new GridSpacingItemDecoration(2, DensityUtil.dip2px(5.0f, this), false));
            vest_user_pics.setAdapter(new CommonAdapter<PicsWallBean>(this, R.layout.vest_item_user_pic, picsWallBeanList) {
                @Override
                protected void convert(ViewHolder holder, PicsWallBean item, int position) {
                            holder.setImageByGlide(R.id.vest_item_pic,item.getPicUrl());
                }
            });
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PrivatePicBuyEvent event) {
    }

    @Override
    public void showError() {
        // The error view's retry repeats initData's steps: show loading, then request all data
        // again.
        emptyLayout.showError("", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emptyLayout.showLoading();
                getPresenter().getUserAllInfo();
            }
        });
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showContent() {
        emptyLayout.showContent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Hides any soft keyboard left open when returning to this screen.
        KeyboardUtils.hideKeyboard(tvNickname);
        // Auto-play runs only while the activity is in the foreground; onPause stops it again.
        if (banner != null)
            banner.startAutoPlay();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (banner != null)
            banner.stopAutoPlay();
    }

    @PermissionSuccess(requestCode = PermissionUtils.RECORD_AUDIO_PERMISSION)
    public void onRequestSucess() {

    }

    @PermissionSuccess(requestCode = PermissionUtils.VIDEO_PERMISSION)
    public void onRequestSucess1() {

    }

    @PermissionFail(requestCode = PermissionUtils.RECORD_AUDIO_PERMISSION)
    public void onRequestFail() {
        // When the audio permission is denied, a dialog explains that it is needed.
        PermissionUtils.needPermissonDialog(this, PermissionUtils.RECORD_AUDIO_PERMISSION);
    }

    @PermissionFail(requestCode = PermissionUtils.VIDEO_PERMISSION)
    public void onRequestFail1() {
        PermissionUtils.needPermissonDialog(this, PermissionUtils.VIDEO_PERMISSION);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Hands the result to PermissionGen, which then calls the @PermissionSuccess or
        // @PermissionFail method with the matching request code.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    public void saveCacheFans(String userId,int fansNum){
        // Key is "idfans" plus the user id; commit writes synchronously, so the value is stored
        // before the method returns.
        getSharedPreferences("miban_cache", MODE_PRIVATE).edit().putInt("idfans"+userId, fansNum).commit();
    }

    public int getCacheFans(String userId,int fansNum){
        // Returns the fansNum argument when nothing is stored under that user's key.
        return getSharedPreferences("miban_cache", MODE_PRIVATE).getInt("idfans"+userId, fansNum);
    }

    public void saveCacheFollow(String userId,boolean isFollow){
        // Stores the follow state under "idfollow" plus the user id, using the same preferences
        // file as the fan count.
        getSharedPreferences("miban_cache", MODE_PRIVATE).edit().putBoolean("idfollow"+userId, isFollow).commit();
    }
}
