/*
 * Shows a user's profile page and is its entry point to chat, voice or video calls, following,
 * reporting and blocking. The activity creates a presenter, which loads the profile and keeps the
 * user bean, wallet, photo, video, gift, label and report lists. The activity reads these values
 * back through getPresenter() every time instead of keeping its own copies. initView passes the
 * intent to the presenter, sets up three 4-column grids whose adapters come from the presenter,
 * and hides the call controls when the profile is the user's own. initData requests the data, and
 * updateUserInfo fills the page from the presenter's state, so it depends on the adapters created
 * in initView. A voice or video call goes through a refusal flag, a robot lookup, an optional VIP
 * check that returns in isVip, and a balance check before it starts.
 */
package com.gartatix.ml.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartatix.ml.R;
import com.gartatix.ml.bean.PicsWallBean;
import com.gartatix.ml.bean.PrivatePicBean;
import com.gartatix.ml.bean.UserGiftBean;
import com.gartatix.ml.bean.UserInfoBean;
import com.gartatix.ml.bean.VideoBean;
import com.gartatix.ml.common.CallPhoneUtils;
import com.gartatix.ml.contract.UserInfoContract;
import com.gartatix.ml.event.PrivatePicBuyEvent;
import com.gartatix.ml.im.IMInfoUtils;
import com.gartatix.ml.presenter.UserInfoPresenter;
import com.gartatix.ml.ui.activity.base.MVPBaseActivity;
import com.gartatix.ml.ui.fragment.ToVipHintFragment;
import com.gartatix.ml.util.DensityUtil;
import com.gartatix.ml.util.KeyboardUtils;
import com.gartatix.ml.util.PermissionUtils;
import com.gartatix.ml.util.TextUtil;
import com.gartatix.ml.util.UserUtils;
import com.gartatix.ml.util.adapter.CommonAdapter;
import com.gartatix.ml.util.adapter.MultiItemTypeAdapter;
import com.gartatix.ml.util.audio.MediaManager;
import com.gartatix.ml.util.bigpicture.ImageViewerActivity;
import com.gartatix.ml.util.log.Log;
import com.gartatix.ml.util.recyclerview.GridSpacingItemDecoration;
import com.gartatix.ml.view.LoadingEmptyLayout;
import com.gartatix.ml.view.WordWrapView;
import com.gartatix.ml.view.banner.BaseSliderView;
import com.gartatix.ml.view.banner.DefaultSliderView;
import com.gartatix.ml.view.banner.UserInfoBanner;
import com.gartatix.ml.view.dialog.MyConfirmDialog;
import com.gartatix.ml.view.dialog.NewActionItemDialog;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;

import java.util.ArrayList;
import java.util.List;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//个人信息
public class UserInfoActivity extends MVPBaseActivity<UserInfoContract.IView,
        UserInfoPresenter>implements UserInfoContract.IView{
    @BindView(R.id.banner)
    UserInfoBanner banner;
    @BindView(R.id.tv_voice)
    TextView tvVoice;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.tv_mgrade)
    TextView tvMgrade;
    @BindView(R.id.tv_vgrade)
    TextView tvVgrade;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.iv_city)
    ImageView ivCity;
    @BindView(R.id.tv_concern)
    TextView tvConcern;
    @BindView(R.id.ll_call)
    LinearLayout llCall;
    @BindView(R.id.tv_callprice)
    TextView tvCallprice;
    @BindView(R.id.ll_chat)
    LinearLayout llChat;
    @BindView(R.id.tv_calltime)
    TextView tvCalltime;
    @BindView(R.id.tv_callrate)
    TextView tvCallrate;
    @BindView(R.id.tv_videoprice)
    TextView tvVideoprice;
    @BindView(R.id.ll_privatepic)
    LinearLayout llPrivatepic;
    @BindView(R.id.tv_privatepic_title)
    TextView tvPrivatepicTitle;
    @BindView(R.id.rv_privatepic)
    RecyclerView rvPrivatepic;
    @BindView(R.id.ll_desc)
    LinearLayout llDesc;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.ll_video)
    LinearLayout llVideo;
    @BindView(R.id.tv_video_title)
    TextView tvVideoTitle;
    @BindView(R.id.tv_video_more)
    TextView tvVideoMore;
    @BindView(R.id.rv_video)
    RecyclerView rvVideo;
    @BindView(R.id.wwv_usercomment)
    WordWrapView wwvUsercomment;
    @BindView(R.id.tv_gift_title)
    TextView tvGiftTitle;
    @BindView(R.id.tv_gift_more)
    TextView tvGiftMore;
    @BindView(R.id.rv_gift)
    RecyclerView rvGift;
    @BindView(R.id.ll_gift_more)
    LinearLayout llGiftMore;
    @BindView(R.id.ll_video_more)
    LinearLayout llVideoMore;
    @BindView(R.id.tv_private_more)
    TextView tvPrivateMore;
    @BindView(R.id.ll_privatepic_more)
    LinearLayout llPrivatepicMore;
    @BindView(R.id.ll_usercomment)
    LinearLayout llUsercomment;
    @BindView(R.id.iv_videochat)
    ImageView ivVideochat;
    @BindView(R.id.topbar)
    View topbar;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.bottombar)
    LinearLayout bottombar;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.iv_add1)
    ImageView ivAdd1;
    @BindView(R.id.emptyLayout)
    LoadingEmptyLayout emptyLayout;

    /**
     * Created on first use by getPresenter. Every call site uses getPresenter rather than this
     * field, so they all share one instance.
     */
    private UserInfoPresenter userInfoPresenter;

    /**
     * The three grid adapters are obtained from the presenter in initView and stay null until
     * then. updateUserInfo, onEvent and notifyPicAdapter rely on them already being set.
     */
    private CommonAdapter<PrivatePicBean> picAdapter;
    private CommonAdapter<VideoBean> videoAdapter;
    private CommonAdapter<UserGiftBean> giftAdapter;
    /**
     * Puts the target user id in the intent under "userId" and starts this page from the given
     * activity. initView hands this intent to the presenter's initExtra.
     */
    public static void start(String userId, Activity activity ){
        Intent intent = new Intent(activity,UserInfoActivity.class);
        intent.putExtra("userId",userId);
        activity.startActivity(intent);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Runs after the base setup, which provides mImmersionBar, and points the immersion bar at
        // the top bar view for the status bar area.
        mImmersionBar.statusBarView(R.id.topbar).init();
    }

    @Override
    protected UserInfoPresenter getPresenter() {
        // The presenter is built lazily the first time it is needed and the same instance is
        // returned afterwards.
        if (userInfoPresenter == null){
            userInfoPresenter = new UserInfoPresenter(this);
        }
        return userInfoPresenter;
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_user_info;
    }


    @Override
    public void initData() {
        // Shows the loading state before the request. updateUserInfo ends with showContent, and
        // showError replaces the loading state with a retry view.
        emptyLayout.showLoading();
        getPresenter().getUserAllInfo();
    }

    @Override
    public void initView() {

        // Must run first, because the next line reads getUserId from the presenter.
        getPresenter().initExtra(getIntent());

        //隐藏不同的部分
        if(getPresenter().getUserId().equals(UserUtils.getUserInfo().getUserId())){
            bottombar.setVisibility(View.GONE);
            ivVideochat.setVisibility(View.GONE);
            ivMore.setVisibility(View.GONE);
        }else{
            bottombar.setVisibility(View.VISIBLE);
            ivVideochat.setVisibility(View.VISIBLE);
            ivMore.setVisibility(View.VISIBLE);
        }

        /****************************
         * 私密照片
         * **************************/
        rvPrivatepic.setNestedScrollingEnabled(false);
        // Nested scrolling is turned off on each grid so that the whole page scrolls in the outer
        // NestedScrollView. The grids do not scroll on their own.
        rvPrivatepic.setLayoutManager(new GridLayoutManager(this, 4));
        // The 9dp gap is converted to pixels for the current screen density before it is handed to
        // the decoration.
        rvPrivatepic.addItemDecoration(new GridSpacingItemDecoration(4,DensityUtil.dip2px(9.0F, this), false));
        picAdapter = getPresenter().initPicAdapter();
        rvPrivatepic.setAdapter(picAdapter);

        picAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, final int position) {

                // If isBuy is 1, the photo opens in the viewer as a one-item list at index 0.
                // Otherwise a confirm dialog shows the price, and buyPrivatePic runs only on
                // confirm. The position is final so that the inner listener can capture it.
                if(getPresenter().getPrivatePicBeanList().get(position).getIsBuy() == 1){
                    ArrayList<String> list = new ArrayList<>();
                    list.add(getPresenter().getPrivatePicBeanList().get(position).getPicUrl());
                    ImageViewerActivity.start(UserInfoActivity.this, list,0);
                }else {
                    new MyConfirmDialog(UserInfoActivity.this).builder()
                            .setTitle("你确定要看私照吗？")
                            .setMsg("(你将消耗" + getPresenter().getPicPrice() + "寻币)")
                            .setNegative("取消", null)
                            .setPositive("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    getPresenter().buyPrivatePic(position);
                                }
                            })
                            .show();
                }

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int i) {
                return false;
            }
        });

        /****************************
         * 视频
         * **************************/
        rvVideo.setNestedScrollingEnabled(false);
        rvVideo.setLayoutManager(new GridLayoutManager(this, 4));
        rvVideo.addItemDecoration(new GridSpacingItemDecoration(4,DensityUtil.dip2px(9.0F, this), false));
        videoAdapter = getPresenter().initVideoAdapter();
        rvVideo.setAdapter(videoAdapter);

        videoAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int i) {
                // Tapping any video cell opens the full video list for this user. The tapped index
                // is not used.
                UserVideoActivity.start(UserInfoActivity.this,getPresenter().getUserInfoBean().getUserId(),getPresenter().getUserInfoBean().getNickName());

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int i) {
                return false;
            }
        });

        /****************************
         * 礼物
         * **************************/
        rvGift.setNestedScrollingEnabled(false);
        rvGift.setLayoutManager(new GridLayoutManager(this, 4));
        // Unlike the other two grids, the gift gap is passed as a raw 5 and is not converted from
        // dip.
        rvGift.addItemDecoration(new GridSpacingItemDecoration(4,5, false));
        giftAdapter = getPresenter().initGiftAdapter();
        rvGift.setAdapter(giftAdapter);

        giftAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int i) {
                //更多礼物的页面
                GiftListActivity.start(UserInfoActivity.this,getPresenter().getUserInfoBean().getUserId(),getPresenter().getUserInfoBean().getNickName());

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int i) {
                return false;
            }
        });

    }

    /**
     * Delivered on the main thread, so the adapter can be changed directly. Only positions 0 to 3
     * are handled: for example pos 2 sets item 2's isBuy to 1 and redraws that cell, while pos 6
     * changes nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PrivatePicBuyEvent event) {

        if(event.getPos() < 4){
            getPresenter().getPrivatePicBeanList().get(event.getPos()).setIsBuy(1);
            picAdapter.notifyItemChanged(event.getPos());
        }

    }

    @OnClick({2131755653, 2131755680, 2131755657, 2131755665, 2131755669, 2131755673, 2131755676, 2131755652,
            2131755290, 2131755330, 2131755386, 2131755531})
    public void onViewClicked(View view) {
        // A single handler for all clickable views, dispatched by view id.
        switch (view.getId()) {
            case R.id.ll_call:  //视频
                // An isVideo value of 2 means the other user refuses video calls. A toast is shown
                // and nothing else happens, not even the robot lookup.
                if (getPresenter().getUserInfoBean().getIsVideo() == 2) {
                    showToast("对方拒绝接受视频");
                    return;
                }

                //对方是机器人时先校验会员，否则检查余额后直接发起
                IMInfoUtils.Instance().getIsRobot(getPresenter().getUserInfoBean().getUserId(), new IMInfoUtils.Robotallback() {
                    @Override
                    public void onSuccess(boolean isRobot) {
                        Log.e(isRobot);
                        if (isRobot) {
                            getPresenter().getIsVip(false);
                        } else if (isMoneyEnough(false)) {
                            VideoChatActivity.outgoingCall(UserInfoActivity.this, getPresenter().getUserInfoBean().getUserId(), AVChatType.VIDEO.getValue(), 1);
                        } else {
                            new MyConfirmDialog(UserInfoActivity.this).builder()
                                    .setTitle("寻币不足")
                                    .setNegative("取消", null)
                                    .setPositive("充值", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            //进入充值页面
                                            MyPurseActivity.start(UserInfoActivity.this);

                                        }
                                    })
                                    .show();
                        }
                    }

                    @Override
                    public void onFailed() {

                    }
                });

                break;
            case R.id.iv_close://关闭
                finish();
                break;
            case R.id.iv_share:  //分享
                share();
                break;
            case R.id.iv_more: //更多
                more();
                break;
            case R.id.ll_chat:  //私聊

                // A blank user id returns without opening the chat screen.
                String account = getPresenter().getUserInfoBean().getUserId();
                if (TextUtils.isEmpty(account)) {
                    return;
                }
                //跳转到聊天页面
                Intent intent = new Intent(this, ChatActivity.class);
                intent.putExtra("userId", account);
                startActivity(intent);

                break;
            case R.id.tv_voice: //播放语音
                playVoice();
                break;
            case R.id.tv_concern: //关注或取关

                // Follows or unfollows depending on the label currently shown on the button.
                concern();

                break;
            case R.id.ll_privatepic_more: //私密照片
                UserPrivatePicActivity.start(this,getPresenter().getUserInfoBean().getUserId(),getPresenter().getUserInfoBean().getNickName());
                break;
            case R.id.ll_video_more:    //视频
                UserVideoActivity.start(this,getPresenter().getUserInfoBean().getUserId(),getPresenter().getUserInfoBean().getNickName());
                break;
            case R.id.ll_gift_more:   //礼物
                GiftListActivity.start(this,getPresenter().getUserInfoBean().getUserId(),getPresenter().getUserInfoBean().getNickName());
                break;
            case R.id.iv_videochat:  //语音
                // An isCall value of 2 means the other user refuses voice calls. Otherwise this
                // follows the same robot, VIP and balance path as the video case, but with the
                // voice flag set to true.
                if (getPresenter().getUserInfoBean().getIsCall() == 2) {
                    showToast("对方拒绝接受语音");
                    return;
                }

                //对方是机器人时先校验会员，否则检查余额后直接发起
                IMInfoUtils.Instance().getIsRobot(getPresenter().getUserInfoBean().getUserId(), new IMInfoUtils.Robotallback() {
                    @Override
                    public void onSuccess(boolean isRobot) {
                        Log.e(isRobot);
                        if (isRobot) {
                            getPresenter().getIsVip(true);
                        } else if (isMoneyEnough(true)) {
                            // A non-robot with enough balance is called directly with the AUDIO
                            // call type.
                            VAChatActivity.outgoingCall(UserInfoActivity.this, getPresenter().getUserInfoBean().getUserId(), AVChatType.AUDIO.getValue(), 1);
                        } else {
                            new MyConfirmDialog(UserInfoActivity.this).builder()
                                    .setTitle("您的寻币余额不足")
                                    .setNegative("取消", null)
                                    .setPositive("充值", new View.OnClickListener() {

                                        @Override
                                        public void onClick(View v) {
                                            //进入充值页面
                                            MyPurseActivity.start(UserInfoActivity.this);
                                        }
                                    })
                                    .show();
                        }
                    }

                    @Override
                    public void onFailed() {

                    }
                });

                break;
        }
    }

    private void share() {
        // Passes the viewed user's id and nickname to the share screen.
        ShareActivity.start(getPresenter().getUserInfoBean().getUserId(),getPresenter().getUserInfoBean().getNickName(),this);
    }

    /**
     * Opens a two-item sheet. The first item opens a second sheet listing the presenter's report
     * reasons. The second item's label and its action both depend on isLaHei.
     */
    private void more() {

        //举报、拉黑
        new NewActionItemDialog(this).builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem("举报", NewActionItemDialog.SheetItemColor.Black,
                        new NewActionItemDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                NewActionItemDialog dialog = new NewActionItemDialog(UserInfoActivity.this);
                                dialog.builder()
                                        .setCancelable(true)
                                        .setCanceledOnTouchOutside(true);

                                // Adds one sheet item per entry in getJuBaoBeanList. If the list
                                // is empty, the second dialog opens with no items. finalI gives
                                // the anonymous listener a fixed copy of the loop index.
                                for(int i =0;i< getPresenter().getJuBaoBeanList().size();i++){
                                    final int finalI = i;
                                    dialog.addSheetItem(getPresenter().getJuBaoBeanList().get(i).getMsg(), NewActionItemDialog.SheetItemColor.Black,
                                            new NewActionItemDialog.OnSheetItemClickListener() {
                                                @Override
                                                public void onClick(int which) {
                                                    // Sends the chosen entry's reportId as a string,
                                                    // together with the logged-in user's id and the
                                                    // viewed user's id.
                                                    getPresenter().setJuBao(String.valueOf(getPresenter().getJuBaoBeanList().get(finalI).getReportId()),
                                                            UserUtils.getUserInfo().getUserId(),getPresenter().getUserInfoBean().getUserId());
                                                }

                                            });
                                }

                                dialog.show();

                            }

                        })
                .addSheetItem(getPresenter().isLaHei()?"取消拉黑":"拉黑", NewActionItemDialog.SheetItemColor.Black,
                        new NewActionItemDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                //拉黑
                                getPresenter().setLaHei(getPresenter().getUserInfoBean().getUserId(),getPresenter().isLaHei() ? 2 : 1);
                            }
                        })
                .show();
    }

    private void concern() {
        // The decision is based on the displayed text. updateUserInfo and setConcern write the
        // same "已关注" string, so all three places must change together.
        if ("已关注".equals(tvConcern.getText().toString())) {
            getPresenter().deleteConcern();
        } else {
            getPresenter().addConcern();
        }
    }

    /**
     * True while a voice clip is playing. It is cleared by the completion listener or by a second
     * tap.
     */
    private boolean isPlayer = false;

    /**
     * The first tap plays the voice signature and the second tap pauses it. After a pause, the
     * next tap calls playSound again rather than resuming.
     */
    private void playVoice () {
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
        // Releases the shared MediaManager when the page is destroyed, so playback does not
        // continue after it closes.
        MediaManager.release();
    }

    @Override
    public void updateUserInfo() {

        // Called once the data has loaded. Each section below reads the presenter's current bean
        // and lists and then shows or hides itself.
        updateImageSlider();

        /****************************
         * 语音
         * **************************/
        if(TextUtil.isNull(getPresenter().getUserInfoBean().getVoiceSignature())){
            tvVoice.setVisibility(View.GONE);
        }else{
            tvVoice.setVisibility(View.VISIBLE);
            tvVoice.setText(getPresenter().getUserInfoBean().getVoiceSignatureTime()+"'");
        }
        /****************************
         * 昵称
         * **************************/
        tvNickname.setText(getPresenter().getUserInfoBean().getNickName());
        // An isVip value of 1 colours the nickname red. Any other value colours it gray.
        tvNickname.setTextColor(getPresenter().getUserInfoBean().getIsVip() == 1? ContextCompat.getColor(UserInfoActivity.this, R.color.red_vip)
                : ContextCompat.getColor(UserInfoActivity.this, R.color.gray_32));

        /****************************
         * 性别年龄
         * **************************/
        tvAge.setText(""+getPresenter().getUserInfoBean().getAge());
        // A sex value of 1 gets the boy background. Every other value gets the girl background.
        if(getPresenter().getUserInfoBean().getSex() == 1){
            tvAge.setBackgroundResource(R.mipmap.sex_boy);
        }else{
            tvAge.setBackgroundResource(R.mipmap.sex_girl);
        }

        /****************************
         * 等级
         * **************************/
        tvMgrade.setText(getPresenter().getUserInfoBean().getmGrade());
        tvVgrade.setText(getPresenter().getUserInfoBean().getvGrade());
        tvId.setText("ID:"+getPresenter().getUserInfoBean().getUserId());

        /****************************
         * 城市
         * **************************/
        if(TextUtil.isNull(getPresenter().getUserInfoBean().getCity())){
            tvCity.setVisibility(View.GONE);
            ivCity.setVisibility(View.GONE);
        }else{
            String city = getPresenter().getUserInfoBean().getCity();
            String[] cities = city.split("-");
            tvCity.setVisibility(View.VISIBLE);
            ivCity.setVisibility(View.VISIBLE);
            if(cities.length > 0){
                tvCity.setText(cities[cities.length-1]);
            }else{
                tvCity.setText(city);
            }
        }

        /****************************
         * 通话价格
         * **************************/
        tvCallprice.setText(getPresenter().getUserInfoBean().getChatPrice()+"寻币/分钟");
        tvVideoprice.setText(getPresenter().getUserInfoBean().getVideoPrice()+"寻币/分钟");

        /****************************
         * 关注
         * **************************/
        if(getPresenter().getUserId().equals(UserUtils.getUserInfo().getUserId())){
            tvConcern.setVisibility(View.GONE);
        }else{
            tvConcern.setVisibility(View.VISIBLE);
            if (getPresenter().getUserInfoBean().getIsFollow() == 1) {
                tvConcern.setText("已关注");
            } else {
                tvConcern.setText("+ 关注");
            }
        }

        tvCalltime.setText(getPresenter().getUserInfoBean().getCallTimeSum());
        tvCallrate.setText(getPresenter().getUserInfoBean().getCallRate());

        /****************************
         * 个人简介
         * **************************/
        if(TextUtil.isNull(getPresenter().getUserInfoBean().getSignature())){
            llDesc.setVisibility(View.GONE);
        }else{
            llDesc.setVisibility(View.VISIBLE);
            tvDesc.setText(getPresenter().getUserInfoBean().getSignature());
        }

        /****************************
         * 私密照片
         * **************************/
        if(getPresenter().getPrivatePicBeanList().size() <= 0){
            tvPrivatepicTitle.setText("私密照片(0)");
            tvPrivateMore.setVisibility(View.GONE);
            rvPrivatepic.setVisibility(View.GONE);
        }else{
            tvPrivatepicTitle.setText("私密照片");
            tvPrivateMore.setVisibility(View.VISIBLE);
            rvPrivatepic.setVisibility(View.VISIBLE);
            picAdapter.notifyDataSetChanged();

        }

        /****************************
         * 视频
         * **************************/
        if(getPresenter().getUserInfoBean().getIsHost() == 1){
            llVideo.setVisibility(View.VISIBLE);
            if(getPresenter().getVideoBeanList().size() <= 0){
                tvVideoTitle.setText("视频(0)");
                tvVideoMore.setVisibility(View.GONE);
                rvVideo.setVisibility(View.GONE);
            }else{
                tvVideoTitle.setText("视频");
                tvVideoMore.setVisibility(View.VISIBLE);
                rvVideo.setVisibility(View.VISIBLE);
                videoAdapter.notifyDataSetChanged();
            }
        }else{
            llVideo.setVisibility(View.GONE);
        }



        /****************************
         * UserComment
         * **************************/
        updateLabel();

        /****************************
         * 礼物
         * **************************/
        if(getPresenter().getUserGiftBeanList().size() <= 0){
            rvGift.setVisibility(View.GONE);
            tvGiftTitle.setText("收到的礼物(0)");
            tvGiftMore.setVisibility(View.GONE);
        }else{
            rvGift.setVisibility(View.VISIBLE);
            tvGiftTitle.setText("收到的礼物");
            tvGiftMore.setVisibility(View.VISIBLE);
        }

        // The content is revealed only after every section has been filled.
        emptyLayout.showContent();

    }

    @Override
    public void setConcern(boolean isConcern) {
        if (isConcern) {
            tvConcern.setText("已关注");
        } else {
            tvConcern.setText("+ 关注");
        }
    }

    private void showLabel() {

    }

    @Override
    public void updateLabel(){
        // An empty list hides the chip view. Otherwise all chips are removed first, so repeated
        // calls do not duplicate them. Each chip reads as name, space, count, for example a label
        // with count 3 shows "name 3".
        if(getPresenter().getUserLabelBeanList().size() <= 0){
            wwvUsercomment.setVisibility(View.GONE);
        }else{
            wwvUsercomment.setVisibility(View.VISIBLE);
            wwvUsercomment.removeAllViews();
            for (int i = 0; i < getPresenter().getUserLabelBeanList().size(); i++) {
                TextView textView = new TextView(getApplicationContext());
                textView.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_corner5_solid_red2));
                textView.setTextColor(ContextCompat.getColor(this, R.color.white));
                textView.setTextSize(12);
                textView.setGravity(Gravity.CENTER);
                textView.setText(getPresenter().getUserLabelBeanList().get(i).getLabelName() + " " + getPresenter().getUserLabelBeanList().get(i).getLabelCount());
                wwvUsercomment.addView(textView);
            }
        }

    }

    @Override
    public void notifyPicAdapter(int position) {
        // Redraws a single private photo cell after the presenter has changed that item.
        picAdapter.notifyItemChanged(position);
    }

    @Override
    public void showBuyMoneyDialog() {
        new MyConfirmDialog(this)
                .builder()
                .setTitle("寻币不足请充值")
                .setNegative("取消",null)
                .setPositive("充值",new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //进入充值页面
                        MyPurseActivity.start(UserInfoActivity.this);
                    }
                })
                .show();
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showError() {
        // Passes an empty message. The retry listener shows the loading state again and repeats
        // the same request as initData.
        emptyLayout.showError("", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emptyLayout.showLoading();
                getPresenter().getUserAllInfo();
            }
        });
    }

    @Override
    public void showContent() {
        emptyLayout.showContent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Hides any open keyboard, using the nickname view as the anchor. Banner auto-play is tied
        // to the visible lifecycle, and both hooks check for null before using the banner.
        KeyboardUtils.hideKeyboard(tvNickname);
        if(banner!=null){
            banner.startAutoPlay();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(banner!=null){
            banner.stopAutoPlay();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the result to PermissionGen, which calls the annotated methods below whose request
        // code matches.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @PermissionSuccess(requestCode = PermissionUtils.RECORD_AUDIO_PERMISSION)
    public void onRequestSucess() {
        // When the audio permission is granted, the outgoing voice call starts. The failure
        // handler below shows the permission-needed dialog for the same code.
        VAChatActivity.outgoingCall(UserInfoActivity.this,getPresenter().getUserInfoBean().getUserId(),AVChatType.AUDIO.getValue(),1);
    }

    @PermissionFail(requestCode = PermissionUtils.RECORD_AUDIO_PERMISSION)
    public void onRequestFail() {
        PermissionUtils.needPermissonDialog(UserInfoActivity.this,PermissionUtils.RECORD_AUDIO_PERMISSION);
    }

    @PermissionSuccess(requestCode = PermissionUtils.VIDEO_PERMISSION)
    public void onRequestSucess1() {
        // When the video permission is granted, the outgoing video call starts. The failure
        // handler below shows the dialog for that code.
        VideoChatActivity.outgoingCall(UserInfoActivity.this,getPresenter().getUserInfoBean().getUserId(),AVChatType.VIDEO.getValue(),1);
    }

    @PermissionFail(requestCode = PermissionUtils.VIDEO_PERMISSION)
    public void onRequestFail1() {
        PermissionUtils.needPermissonDialog(UserInfoActivity.this,PermissionUtils.VIDEO_PERMISSION);
    }


    @Override
    public void isVip(boolean isVip,boolean isVoice) {
        if (isVip) {
            if (isMoneyEnough(isVoice)) {
                if (isVoice) {
                    call(null);
                } else {
                    video(null);
                }
            } else {
                new MyConfirmDialog(this)
                        .builder()
                        .setTitle("寻币不足")
                        .setNegative("取消", null)
                        .setPositive("充值", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                MyPurseActivity.start(UserInfoActivity.this);
                            }
                        })
                        .show();
            }
        } else {
            ToVipHintFragment.start(getSupportFragmentManager());
        }
    }

    /**
     * Decides whether the logged-in user can afford the call. A logged-in host (isHost 1) calling
     * a non-host returns true without checking the balance. Otherwise the deposit must be at least
     * one minute's price. For example, a deposit of 50 against price "30" gives true, and against
     * "60" gives false. A non-numeric price string makes Integer.parseInt throw
     * NumberFormatException.
     */
    private boolean isMoneyEnough(boolean isVoice) {
        UserInfoBean userInfo = UserUtils.getUserInfo();
        int deposit = getPresenter().getUserWalletBean().getDeposit();

        Log.e(userInfo.getIsHost());
        Log.e(getPresenter().getUserInfoBean().getIsHost());
        Log.e(userInfo.getIsHost());
        if (userInfo.getIsHost() == 1) {
            if (getPresenter().getUserInfoBean().getIsHost() != 1) {
                return true;
            }
        }

        if (isVoice) {
            return deposit >= Integer.parseInt(getPresenter().getUserInfoBean().getChatPrice());
        } else {
            return deposit >= Integer.parseInt(getPresenter().getUserInfoBean().getVideoPrice());
        }
    }


    @Override
    public void call(String room) {
        if (TextUtil.isNull(room)) {
            CallPhoneUtils.Instance().setCallVoice(true);
            CallPhoneUtils.Instance().getUserCall(this);
        } else {
            CallPhoneUtils.Instance().setCallVoice(true);
            CallPhoneUtils.Instance().getUserInfo(room, this);
        }
    }

    @Override
    public void video(String room) {
        if (TextUtil.isNull(room)) {
            CallPhoneUtils.Instance().setCallVoice(false);
            CallPhoneUtils.Instance().getUserCall(this);
        } else {
            CallPhoneUtils.Instance().setCallVoice(false);
            CallPhoneUtils.Instance().getUserInfo(room, this);
        }
    }

    private void updateImageSlider(){
        // When the picture-wall list is null or empty, one entry using the user's icon is added,
        // so the banner always has at least one slide.
        List<PicsWallBean> picsWallBeans = getPresenter().getPicsWallBeanList();
        //防止为空
        if(picsWallBeans == null || picsWallBeans.size() <= 0){
            if(picsWallBeans == null){
                picsWallBeans = new ArrayList<>();
            }
            PicsWallBean picsWallBean = new PicsWallBean();
            picsWallBean.setPicUrl(getPresenter().getUserInfoBean().getIcon());
            picsWallBeans.add(picsWallBean);
        }

        List<BaseSliderView> ads = new ArrayList<>();
        for (int i = 0; i < picsWallBeans.size(); i++) {
            DefaultSliderView textSliderView = new DefaultSliderView(this);
            // Each slide shows the default banner image while loading and on error, uses centre
            // crop, has no click listener, and records its index.
            textSliderView.image(picsWallBeans.get(i).getPicUrl())
                    .empty(R.mipmap.defualt_banner)
                    .error(R.mipmap.defualt_banner)
                    .setScaleType(BaseSliderView.ScaleType.CenterCrop)
                    .setOnSliderClickListener(null)
                    .setAdIndex(i);
            ads.add(textSliderView);
        }

        // Starts the banner with the built slides. onResume and onPause then control auto-play.
        banner.start(ads);
    }

}
