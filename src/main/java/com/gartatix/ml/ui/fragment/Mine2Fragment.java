/*
 * Shows the signed-in user's profile page and routes taps on its rows to the matching screens. The
 * layout is inflated and bound with ButterKnife in onCreateView and unbound in onDestroyView. The
 * presenter is created lazily and asked for user info on each resume and each time the fragment is
 * shown again. showUserInfo fills the header from the user info held by UserUtils, styled by VIP
 * status and sex.
 */
package com.gartatix.ml.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.gartatix.ml.R;
import com.gartatix.ml.bean.UserInfoBean;
import com.gartatix.ml.contract.MineContract;
import com.gartatix.ml.presenter.MinePresenter;
import com.gartatix.ml.ui.activity.CallSettingActivity;
import com.gartatix.ml.ui.activity.CharmValueActivity2;
import com.gartatix.ml.ui.activity.GiftListActivity;
import com.gartatix.ml.ui.activity.MyInfoActivity;
import com.gartatix.ml.ui.activity.MyPurseActivity;
import com.gartatix.ml.ui.activity.SettingActivity;
import com.gartatix.ml.ui.activity.SuggestActivity;
import com.gartatix.ml.ui.activity.VipCenterActivity;
import com.gartatix.ml.ui.fragment.base.BaseMVPFragment;
import com.gartatix.ml.util.UserUtils;
import com.gartatix.ml.util.glide.GlideUtil;
import com.gartatix.ml.view.CircleImageView;

public class Mine2Fragment extends BaseMVPFragment<MineContract.IView, MinePresenter> implements MineContract.IView {
    @BindView(R.id.ll_header)
    LinearLayout llHeader;
    @BindView(R.id.tv_vipprice)
    TextView tvVipprice;
    @BindView(R.id.tv_vipdate)
    TextView tvVipdate;
    /**
     * Set by ButterKnife.bind in onCreateView; onDestroyView calls unbind on it, so the view must
     * have been created first.
     */
    Unbinder unbinder;
    @BindView(R.id.topbar)
    View topbar;
    /**
     * Created on the first getPresenter call and reused afterwards.
     */
    private MinePresenter minePresenter;
    @BindView(R.id.civ_header)
    CircleImageView civHeader;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_vip)
    ImageView ivVip;
    @BindView(R.id.ll_vipCenter)
    LinearLayout llVipCenter;
    @BindView(R.id.tv_mgrade)
    TextView tvMgrade;
    @BindView(R.id.tv_hgrade)
    TextView tvHgrade;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.ll_gift)
    LinearLayout llGift;
    @BindView(R.id.ll_suggest)
    LinearLayout llSuggest;
    @BindView(R.id.ll_setting)
    LinearLayout llSetting;
    @BindView(R.id.ll_vip)
    LinearLayout llVip;
    @BindView(R.id.ll_purse)
    LinearLayout llPurse;
    @BindView(R.id.ll_callsetting)
    LinearLayout llCallsetting;
    @BindView(R.id.ll_grade)
    LinearLayout llGrade;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Pads topbar to the status bar height and switches the status bar to dark text.
        mImmersionBar.statusBarView(topbar).statusBarDarkFont(true).init();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view returned by the superclass is discarded; this layout is inflated and bound
        // instead.
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_mine2, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected MinePresenter getPresenter() {
        // Builds the presenter with mContext on first use, so the first call must come after
        // mContext is set.
        if (minePresenter == null) {
            minePresenter = new MinePresenter(mContext);
        }
        return minePresenter;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void updateCallOrVideo(int type, int status) {

    }

    /**
     * Does nothing when UserUtils holds no user info. A user with isVip 1 gets the VIP icon, a red
     * name, a gold avatar border and the VIP row showing the remaining days. Any other user gets
     * gray styling, a hidden VIP row and empty days text.
     */
    @Override
    public void showUserInfo() {
        UserInfoBean userInfo = UserUtils.getUserInfo();
        if (userInfo != null) {
            if (userInfo.getIsVip() == 1) {
                ivVip.setVisibility(View.VISIBLE);
                tvName.setTextColor(ContextCompat.getColor(mContext, R.color.red_vip));
                civHeader.setBorderColor(Color.parseColor("#FFCD26"));
                llVip.setVisibility(View.VISIBLE);
                tvVipdate.setText("还剩" + userInfo.getVipDate() + "天");
            } else {
                ivVip.setVisibility(View.GONE);
                tvName.setTextColor(ContextCompat.getColor(mContext, R.color.gray_2a));
                civHeader.setBorderColor(ContextCompat.getColor(mContext, R.color.gray_E5));
                llVip.setVisibility(View.GONE);
                tvVipdate.setText("");
            }
            GlideUtil.loadUserHeaderImage(userInfo.getIcon(), mContext, civHeader);
            tvId.setText("ID:" + userInfo.getUserId());
            tvName.setText(userInfo.getNickName());
            tvMgrade.setText(userInfo.getmGrade());
            tvHgrade.setText(userInfo.getvGrade());
            // An age of 0 is shown as "20"; any other age is shown as its number, so 25 becomes
            // "25".
            tvAge.setText(userInfo.getAge() == 0 ? "20" : userInfo.getAge() + "");
            // Sex 1 uses the boy badge; every other value, including 0, uses the girl badge.
            if (userInfo.getSex() == 1) {
                tvAge.setBackgroundResource(R.drawable.find_boy);
            } else {
                tvAge.setBackgroundResource(R.drawable.find_girl);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        getPresenter().getUserInfo();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Refreshes only when the fragment becomes visible again, because showing a hidden
        // fragment does not call onResume.
        if (!hidden) {
            getPresenter().getUserInfo();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the ButterKnife bindings so the destroyed layout's views are no longer
        // referenced.
        unbinder.unbind();
    }

    /**
     * Each bound id maps to one case below. The ll_header, ll_grade and ll_gift cases require
     * UserUtils to hold user info.
     */
    @OnClick({R.id.ll_gift,R.id.ll_callsetting, R.id.ll_header, R.id.ll_purse, R.id.ll_vipCenter, R.id.ll_setting, R.id.ll_suggest,R.id.ll_grade})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_header:
                MyInfoActivity.start(UserUtils.getUserInfo().getUserId(), mActivity);
                break;
            case R.id.ll_purse:
                MyPurseActivity.start(mActivity);
                break;
            case R.id.ll_vipCenter:
                VipCenterActivity.start(mActivity);
                break;
            case R.id.ll_setting:
                SettingActivity.start(mActivity);
                break;
            case R.id.ll_grade:
                // Sex 1 opens the charm page with "hao"; any other value opens it with
                // "charmvalue".
                if(UserUtils.getUserInfo().getSex() == 1){
                    CharmValueActivity2.start(mActivity,"hao");
                }else {
                    CharmValueActivity2.start(mActivity,"charmvalue");
                }
                break;
            case R.id.ll_suggest:
                SuggestActivity.start(mActivity);
                break;
            case R.id.ll_callsetting:
                CallSettingActivity.start(mActivity);
                break;
            case R.id.ll_gift:
                // Opens the gift list for the signed-in user's id, with an empty string as the
                // third argument.
                GiftListActivity.start(mActivity,UserUtils.getUserInfo().getUserId(),"");
                break;
        }
    }
}
