/*
 * Runs the user's profile page. It shows avatar, name, ID, follow and fan counts, coin and diamond
 * balances, a sign-in icon, an optional banner ad and a three-column grid of feature tiles.
 * onCreateView inflates the layout and binds views with Butter Knife. initView then builds the
 * grid from an adapter supplied by MinePresenter3 and maps each tile to a screen. Each onResume,
 * and each time the fragment is shown again, it reloads the ad and asks the presenter for user
 * info. showUserInfo, showPurse, showSign and showIsSign are the MineContract3 view callbacks that
 * fill in the page. onDestroyView releases the Butter Knife binding and onDestroy destroys the
 * banner.
 */
package com.gartatix.ml.ui.fragment;

import android.graphics.Point;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gartatix.ml.R;
import com.gartatix.ml.api.ApiManager;
import com.gartatix.ml.api.SimpleCallback;
import com.gartatix.ml.bean.UserInfoBean;
import com.gartatix.ml.bean.UserWalletBean;
import com.gartatix.ml.common.PageManagerUtils;
import com.gartatix.ml.common.ServiceUtils;
import com.gartatix.ml.contract.MineContract3;
import com.gartatix.ml.presenter.MinePresenter3;
import com.gartatix.ml.ui.activity.CallSettingActivity;
import com.gartatix.ml.ui.activity.ConcernActivity;
import com.gartatix.ml.ui.activity.GiftListActivity;
import com.gartatix.ml.ui.activity.GradeActivity;
import com.gartatix.ml.ui.activity.MyCommunityActivity;
import com.gartatix.ml.ui.activity.MyCoverActivity;
import com.gartatix.ml.ui.activity.MyInfoActivity;
import com.gartatix.ml.ui.activity.MyPicVideoActivity;
import com.gartatix.ml.ui.activity.MyPurseActivity2;
import com.gartatix.ml.ui.activity.SettingActivity;
import com.gartatix.ml.ui.activity.VipCenterActivity;
import com.gartatix.ml.ui.fragment.base.BaseMVPFragment;
import com.gartatix.ml.util.SPUtils;
import com.gartatix.ml.util.TextUtil;
import com.gartatix.ml.util.UserUtils;
import com.gartatix.ml.util.log.Log;
import com.gartatix.ml.util.x5.X5WebViewActivity;
import com.gartatix.ml.view.HeaderView;
import com.gartatix.ml.view.dialog.MyConfirmDialog;
import com.gartatix.ml.view.dialog.SignInDialog;
import com.gartatix.ml.view.dialog.TranslucentScrollView;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

import org.json.JSONException;
import org.json.JSONObject;

public class Mine3Fragment extends BaseMVPFragment<MineContract3.IView, MinePresenter3> implements MineContract3.IView {


    @BindView(R.id.headerview)
    HeaderView headerview;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.tv_concern)
    TextView tvConcern;
    @BindView(R.id.tv_fans)
    TextView tvFans;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.tv_grade)
    TextView tvGrade;
    @BindView(R.id.ll_header)
    LinearLayout llHeader;
    @BindView(R.id.tv_gold)
    TextView tvGold;
    @BindView(R.id.iv_buygold)
    ImageView ivBuygold;
    @BindView(R.id.tv_diamond)
    TextView tvDiamond;
    @BindView(R.id.iv_tixian)
    ImageView ivTixian;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.iv_sign)
    ImageView ivSign;
    @BindView(R.id.bannerContainer)
    FrameLayout bannerContainer;
    @BindView(R.id.iv_confine)
    ImageView ivConfine;
    @BindView(R.id.iv_start)
    ImageView ivStart;
    @BindView(R.id.scrollView)
    TranslucentScrollView scrollView;
    /**
     * Holds the Butter Knife binding made in onCreateView; onDestroyView unbinds it.
     */
    Unbinder unbinder;

    /**
     * Grid items are Integer drawable resource ids; the click handler switches on that id.
     */
    private BaseQuickAdapter<Integer, BaseViewHolder> adapter;
    /**
     * Created lazily by getPresenter and then reused, so every caller shares one presenter.
     */
    private MinePresenter3 minePresenter3;

    /**
     * Switches the status bar to dark icons and text, on top of whatever the base class sets up.
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarDarkFont(true).init();
    }

    /**
     * Builds the presenter with mActivity on first call, so it must not run before mActivity is
     * set. Later calls return the same instance.
     */
    @Override
    protected MinePresenter3 getPresenter() {
        if (minePresenter3 == null) {
            minePresenter3 = new MinePresenter3(mActivity);
        }
        return minePresenter3;
    }

    /**
     * Inflates this fragment's own layout rather than using the base class result, then binds the
     * annotated fields to it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_mine3, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Needs rv to be bound, so it can only run after onCreateView.
     */
    @Override
    public void initView() {
        rv.setLayoutManager(new GridLayoutManager(mActivity, 3));
        adapter = getPresenter().initAdapter();
        rv.setAdapter(adapter);
        initScrollview();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tile's data value is its icon resource id, so the icon doubles as the tile's
                // identity. An id with no case below does nothing when tapped.
                int resId = (int) adapter.getData().get(position);
                switch (resId) {
                    case R.mipmap.setting1://VIP中心
                        VipCenterActivity.start(mActivity);
                        break;
                    case R.mipmap.setting2://游戏中心
                        game();
                        break;
                    case R.mipmap.setting3:
                        showToast("正在建设中");
                        break;
                    case R.mipmap.setting4://邀请有礼
                        // The invite page URL comes from the presenter rather than from local
                        // storage.
                        X5WebViewActivity.start(mActivity, getPresenter().getInviteUrl());
                        break;
                    case R.mipmap.setting5://账号认证
                        PageManagerUtils.getInStance().toCertification(getActivity());
                        break;
                    case R.mipmap.setting6://我的视频
                        MyPicVideoActivity.start(2, mActivity);
                        break;
                    case R.mipmap.setting7://我的相册
                        MyPicVideoActivity.start(1, mActivity);
                        break;
                    case R.mipmap.setting8://我的动态
                        MyCommunityActivity.start(mActivity);
                        break;
                    case R.mipmap.setting9://通话设置
                        CallSettingActivity.start(mActivity);
                        break;
                    case R.mipmap.setting10://我的礼物
                        // Opens the gift list for the current user, with an empty string as the
                        // third argument.
                        GiftListActivity.start(mActivity, UserUtils.getUserInfo().getUserId(), "");
                        break;
                    case R.mipmap.setting13://设置
                        SettingActivity.start(mActivity);
                        break;
                    case R.mipmap.setting14://等级
                        GradeActivity.start(getActivity());
                        break;
                    case R.mipmap.setting15://客服
                        ServiceUtils.getInstance().start(getActivity());
                        break;
                    case R.mipmap.setting16://更换封面
                        // Only hosts or VIPs may change the cover. Anyone else gets a dialog whose
                        // positive button leads to the VIP center, and whose negative button has
                        // no listener of its own.
                        UserInfoBean userInfoBean = UserUtils.getUserInfo();
                        if (userInfoBean.getIsHost() == 1 || userInfoBean.getIsVip() == 1) {
                            //主播或vip可以更换封面
                            MyCoverActivity.start(getActivity());
                        } else {
                            new MyConfirmDialog(getActivity())
                                    .builder()
                                    .setMsg("您当前为非VIP用户，暂时无法修改封面")
                                    .setNegative("稍后开通", null)
                                    .setPositive("开通VIP", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            VipCenterActivity.start(getActivity());
                                        }
                                    }).show();
                        }
                        break;
                    case R.mipmap.setting17://新手指南
                        // The guide URL is read from SPUtils under "xinshouzhinan" with an empty
                        // default, and opened with false as the extra flag.
                        String url = (String) SPUtils.getParam("xinshouzhinan", "");
                        X5WebViewActivity.start(mActivity, url, false);
                        break;
                }
            }
        });
    }

    private void initScrollview() {
        float top = getResources().getDimension(R.dimen.s_70);
        float bottom = getResources().getDimension(R.dimen.s_40);
    }

    /**
     * Loads a banner only when the stored "admy" flag is true; if the flag was never saved it
     * defaults to false and no banner is created. Runs on every resume, on every unhide and after
     * the banner is closed.
     */
    private void initAd() {
        boolean admy = (boolean) SPUtils.getParam("admy", false);
        if (admy) {
            getBanner().loadAD();
        }
    }

    /**
     * Created once by getBanner and reused for every load; destroyed in onDestroy.
     */
    private UnifiedBannerView bv;

    /**
     * Adds the banner to bannerContainer only when creating it. Later calls return the existing
     * view, so the same child is never added twice, which ViewGroup.addView would reject.
     */
    private UnifiedBannerView getBanner() {
        if (bv != null) {
            return bv;
        }
        bv = new UnifiedBannerView(mActivity, "YOUR_GDT_APP_ID", "YOUR_GDT_BANNER_POS_ID", new UnifiedBannerADListener() {
            @Override
            public void onNoAD(AdError adError) {
                // A failed load is only logged; the container stays as it was.
                Log.e(adError);
            }

            @Override
            public void onADReceive() {

            }

            @Override
            public void onADExposure() {

            }

            @Override
            public void onADClosed() {
                // Closing the banner triggers a new load attempt, again only if the "admy" flag is
                // still true.
                initAd();
            }

            @Override
            public void onADLeftApplication() {

            }

            @Override
            public void onADOpenOverlay() {

            }

            @Override
            public void onADCloseOverlay() {

            }

            @Override
            public void onADClicked() {

            }
        });
        bannerContainer.addView(bv, getUnifiedBannerLayoutParams());
        return bv;
    }

    /**
     * Width is the full screen width and height is width / 6.4, rounded. Example: a screen 1080 px
     * wide gives 1080 / 6.4 = 168.75, so the banner is 1080 x 169.
     */
    private FrameLayout.LayoutParams getUnifiedBannerLayoutParams() {
        Point screenSize = new Point();
        mActivity.getWindowManager().getDefaultDisplay().getSize(screenSize);
        return new FrameLayout.LayoutParams(screenSize.x,
                Math.round((float) screenSize.x / 6.4F));
    }

    /**
     * Shows a loading dialog, then asks the server for an app key. A non-empty "value" in the JSON
     * reply is opened as a web page. An empty value shows the under-construction toast. A reply
     * without "value" does nothing, and malformed JSON only prints a stack trace.
     */
    private void game() {
        showLoadingDialog("加载中");
        ApiManager.getAppKey(new SimpleCallback() {
            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    if (jsonObject.has("value")) {
                        String value = jsonObject.getString("value");
                        Log.e(value);
                        if (TextUtil.notNull(value)) {
                            X5WebViewActivity.start(mActivity, value);
                        } else {
                            showToast("正在建设中");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                showToast(msg);
            }

            @Override
            public void onBefore() {

            }

            @Override
            public void onAfter() {
                // The dialog shown at the start of game() is dismissed here rather than in
                // onSuccess or onFailed.
                dismissLoadingDialog();
            }
        });
    }

    @Override
    public void showUserInfo() {
        // Reads the cached user from UserUtils instead of taking a parameter. If nothing is
        // cached, the whole page update is skipped.
        UserInfoBean userInfo = UserUtils.getUserInfo();
        if (userInfo != null) {
            headerview.setHeader(userInfo.getIcon());
            // Hosts and non-VIPs get level 0; otherwise the VIP level is shown. Example: isHost=0,
            // isVip=1, vipLevel=3 gives 3, while isHost=1 with the same values gives 0.
            headerview.setLevel(userInfo.getIsHost() == 1 || userInfo.getIsVip() != 1 ? 0 : userInfo.getVipLevel());
            tvName.setText(userInfo.getNickName());
            tvId.setText("ID:" + userInfo.getUserId());
            tvConcern.setText("关注   " + userInfo.getFollowSum());
            tvFans.setText("粉丝   " + userInfo.getFansSum());
            // An age of 0 is displayed as "20".
            tvAge.setText(userInfo.getAge() == 0 ? "20" : userInfo.getAge() + "");
            // sex 1 uses the boy background and vGrade. Every other value, including unset, uses
            // the girl background and mGrade.
            if (userInfo.getSex() == 1) {//男
                tvAge.setBackgroundResource(R.drawable.find_boy);
                tvGrade.setBackgroundResource(R.mipmap.bg_hao);
                tvGrade.setText(userInfo.getvGrade());
            } else {
                tvAge.setBackgroundResource(R.drawable.find_girl);
                tvGrade.setBackgroundResource(R.mipmap.bg_mei);
                tvGrade.setText(userInfo.getmGrade());
            }

            // Hosts always see the confine badge and a star image derived from their star count.
            // The withdraw icon appears only when the certification status is exactly 1.
            if (userInfo.getIsHost() == 1) {
                ivConfine.setImageResource(R.mipmap.mine_confine3);
                ivConfine.setVisibility(View.VISIBLE);
                ivStart.setVisibility(View.VISIBLE);
                ivStart.setImageResource(UserUtils.getStartLevel(userInfo.getStar()));
                int certificationHost = userInfo.getIsCertificationHost();
                if (certificationHost == 1) {//认证主播才显示提现
                    ivTixian.setVisibility(View.VISIBLE);
                } else {
                    ivTixian.setVisibility(View.GONE);
                }
            } else {
                // Non-hosts always see the withdraw icon. The confine badge is shown only when the
                // certification status is 3; otherwise it is hidden.
                ivStart.setVisibility(View.GONE);
                ivTixian.setVisibility(View.VISIBLE);
                int certificationHost = userInfo.getIsCertificationHost();
                if (certificationHost == 3) {
                    ivConfine.setImageResource(R.mipmap.mine_confine2);
                    ivConfine.setVisibility(View.VISIBLE);
                } else {
                    ivConfine.setImageResource(R.mipmap.mine_confine);
                    ivConfine.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void showPurse(UserWalletBean userWalletBean) {
        // Negative balances are shown as "0" rather than with a minus sign.
        tvGold.setText(userWalletBean.getDeposit() >= 0 ? (userWalletBean.getDeposit() + "") : "0");
        tvDiamond.setText(userWalletBean.getDiamond() >= 0 ? (userWalletBean.getDiamond() + "") : "0");
    }

    @Override
    public void showSign(boolean isShow) {
        ivSign.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showIsSign(boolean isSign) {
        ivSign.setImageResource(isSign ? R.mipmap.sign_yes : R.mipmap.sign_no);
    }

    @Override
    public void onResume() {
        // Refreshes the ad and user info on every resume, so returning from any tile's screen
        // shows current data.
        super.onResume();
        initAd();
        getPresenter().getUserInfo();
    }

    @Override
    public void initData() {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden){
            initAd();
            getPresenter().getUserInfo();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the Butter Knife fields. Anything that touches the bound views after this point,
        // such as a late presenter callback, would find them null.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // bv exists only if an ad was ever requested, hence the null check.
        if (bv != null) {
            bv.destroy();
        }
    }

    @OnClick({2131756101, 2131756098, 2131755412, 2131756102, 2131756103, 2131755657, 2131756078})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_header://个人信息
                MyInfoActivity.start(UserUtils.getUserInfo().getUserId(), mActivity);
                break;
            case R.id.tv_concern:
                // The second argument picks the list: 0 for accounts the user follows, 1 for fans.
                ConcernActivity.start(mActivity, 0);
                break;
            case R.id.tv_fans:
                ConcernActivity.start(mActivity, 1);
                break;
            case R.id.iv_sign: //签到
                // The dialog cannot be dismissed by touching outside it. A successful sign-in
                // switches the icon to the signed state locally, without waiting for a fresh
                // server value.
                new SignInDialog(getActivity())
                        .builder()
                        .setCanceledOnTouchOutside(false)
                        .setSignListener(new SignInDialog.SignListener() {
                            @Override
                            public void onSign() {
                                ivSign.setImageResource(R.mipmap.sign_yes);
                            }
                        })
                        .show();
                break;
            case R.id.iv_buygold://购买金币
                // MyPurseActivity2 takes a mode: 1 opens coin purchase and 2 opens diamond
                // withdrawal.
                MyPurseActivity2.start(1, mActivity);
                break;
            case R.id.iv_tixian://提现钻石
                MyPurseActivity2.start(2, mActivity);
                break;
        }
    }
}
