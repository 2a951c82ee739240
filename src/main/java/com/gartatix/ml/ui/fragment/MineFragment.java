/*
 * Shows the current user's profile screen with counts, VIP state and two call/video toggles, and
 * turns taps into screen launches or presenter calls. Whenever the fragment resumes or is shown
 * again, it asks the lazily created MinePresenter for user info. showUserInfo then fills the views
 * from the cached UserInfoBean in UserUtils, and updateCallOrVideo redraws one toggle icon. Butter
 * Knife binds the views in onCreateView and releases them in onDestroyView, so methods that touch
 * views work only between those two calls.
 */
package com.gartatix.ml.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.gartatix.ml.R;
import com.gartatix.ml.bean.UserInfoBean;
import com.gartatix.ml.contract.MineContract;
import com.gartatix.ml.presenter.MinePresenter;
import com.gartatix.ml.ui.activity.CharmValueActivity2;
import com.gartatix.ml.ui.activity.EditUserInfoActivity;
import com.gartatix.ml.ui.activity.FansActivity;
import com.gartatix.ml.ui.activity.MyInfoActivity;
import com.gartatix.ml.ui.activity.MyPrivatePicActivity;
import com.gartatix.ml.ui.activity.MyPurseActivity;
import com.gartatix.ml.ui.activity.MyVideoActivity;
import com.gartatix.ml.ui.activity.SettingActivity;
import com.gartatix.ml.ui.activity.SuggestActivity;
import com.gartatix.ml.ui.activity.VipCenterActivity;
import com.gartatix.ml.ui.activity.VisitorActivity;
import com.gartatix.ml.ui.fragment.base.BaseMVPFragment;
import com.gartatix.ml.util.ToastUtils;
import com.gartatix.ml.util.UserUtils;
import com.gartatix.ml.util.glide.GlideUtil;
import com.gartatix.ml.util.log.Log;
import com.gartatix.ml.view.CircleImageView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

public class MineFragment extends BaseMVPFragment<MineContract.IView, MinePresenter> implements MineContract.IView{
	
	
	@BindView(R.id.topbar)
	RelativeLayout			   topbar;
	@BindView(R.id.civ_header)
	CircleImageView            civHeader;
	@BindView(R.id.tv_myId)
	TextView                   tvMyId;
	@BindView(R.id.tv_nickname)
	TextView                   tvNickname;
	@BindView(R.id.tv_mGrade)
	TextView                   tvMGrade;
	@BindView(R.id.tv_vGrade)
	TextView                   tvVGrade;
	@BindView(R.id.tv_concern)
	TextView                   tvConcern;
	@BindView(R.id.tv_fans)
	TextView                   tvFans;
	@BindView(R.id.tv_sizhao)
	TextView                   tvSizhao;
	@BindView(R.id.tv_video)
	TextView                   tvVideo;
	@BindView(R.id.tv_fangke)
	TextView                   tvFangke;
	@BindView(R.id.tv_isVip)
	TextView                   tvIsVip;
	@BindView(R.id.tv_editInfo)
	TextView                   tvEditInfo;
	@BindView(R.id.iv_vip)
	ImageView                  ivVip;
	@BindView(R.id.ll_vipCenter)
	LinearLayout               llVipCenter;
	@BindView(R.id.ll_myMoney)
	LinearLayout               llMyMoney;
	@BindView(R.id.ll_receiveCall)
	LinearLayout               llReceiveCall;
	@BindView(R.id.ll_receiveVideo)
	LinearLayout               llReceiveVideo;
	@BindView(R.id.ll_setting)
	LinearLayout               llSetting;
	/**
	 * Holds the result of ButterKnife.bind from onCreateView; onDestroyView calls unbind on it,
	 * and a second unbind throws, so it must not be unbound anywhere else.
	 */
	Unbinder                   unbinder;
	@BindView(R.id.iv_isReceiveCall)
	ImageView                  ivIsReceiveCall;
	@BindView(R.id.iv_isReceiveVideo)
	ImageView                  ivIsReceiveVideo;
	@BindView(R.id.ll_suggest)
	LinearLayout               llSuggest;
	@BindView(R.id.view_1)
	View                       view1;
	/**
	 * Stays null until the first getPresenter call, which creates it; read it through getPresenter
	 * rather than directly.
	 */
	private MinePresenter minePresenter;
	
	/**
	 * Runs the base setup first, then registers topbar with ImmersionBar as the title bar so it is
	 * offset below the status bar.
	 */
	@Override
	protected void initImmersionBar()
	{
		super.initImmersionBar();
		mImmersionBar.titleBar(topbar)
					 .init();
	}
	
	@Override
	public void initData()
	{
	
	}
	
	@Override
	public void initView()
	{
	
	}
	
	/**
	 * Every call after the first returns the same MinePresenter, so lifecycle callbacks and click
	 * handlers all talk to one instance.
	 */
	@Override
	protected MinePresenter getPresenter()
	{
		if (minePresenter == null)
		{
			minePresenter = new MinePresenter(mContext);
		}
		return minePresenter;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater,  ViewGroup container, Bundle savedInstanceState)
	{
		// The base call's return value is discarded; this fragment's own layout becomes the root,
		// and binding it here fills all @BindView fields before any later callback uses them.
		super.onCreateView(inflater, container, savedInstanceState);
		View rootView = inflater.inflate(R.layout.fragment_mine, container, false);
		unbinder = ButterKnife.bind(this, rootView);
		
		return rootView;
	}
	
	@Override
	public void showUserInfo()
	{
		// Takes no argument and reads the cached user from UserUtils, so it shows whatever is
		// stored at call time; when that is null, every view keeps its previous content.
		UserInfoBean userInfoBean = UserUtils.getUserInfo();
		
		if (null != userInfoBean)
		{
			tvMyId.setText("我的ID:" + userInfoBean.getUserId());
			GlideUtil.loadUserHeaderImage(userInfoBean.getIcon(), mContext, civHeader);
			tvNickname.setText(userInfoBean.getNickName());
			tvMGrade.setText(userInfoBean.getmGrade());
			tvVGrade.setText(userInfoBean.getvGrade());
			
			tvConcern.setText("关注：" + userInfoBean.getFollowSum());
			tvFans.setText("粉丝：" + userInfoBean.getFansSum());
			tvSizhao.setText("私照" + "(" + userInfoBean.getPrivatePhotoSum() + ")");
			// Only a host, with isHost equal to 1, sees the video count and its divider view1;
			// GONE instead of INVISIBLE also removes the space they take.
			if (userInfoBean.getIsHost() == 1)
			{
				view1.setVisibility(View.VISIBLE);
				tvVideo.setVisibility(View.VISIBLE);
				tvVideo.setText("视频" + "(" + userInfoBean.getVideoSum() + ")");
			} else
			{
				view1.setVisibility(View.GONE);
				tvVideo.setVisibility(View.GONE);
			}
			tvFangke.setText("访客" + "(" + userInfoBean.getVisitorSum() + ")");
			
			// Both the label and the ivVip badge key off isVip == 1, so any other value is treated
			// as not VIP.
			tvIsVip.setText(userInfoBean.getIsVip() == 1 ? "已开通" : "未开通");
			
			ivVip.setVisibility(userInfoBean.getIsVip() == 1 ? View.VISIBLE : View.GONE);
			// A toggle icon shows open only for the value 1; 0 or any other value shows closed.
			ivIsReceiveCall.setImageResource(userInfoBean.getIsCall() == 1 ? R.mipmap.slidebtn_open : R.mipmap.slidebtn_close);
			ivIsReceiveVideo.setImageResource(userInfoBean.getIsVideo() == 1 ? R.mipmap.slidebtn_open : R.mipmap.slidebtn_close);
		}
	}
	
	/**
	 * Any isCallOrVideo other than 1 updates the video icon, and any state other than 1 draws it
	 * closed; for example (2, 1) shows the video toggle open and (1, 2) shows the call toggle
	 * closed.
	 */
	@Override
	public void updateCallOrVideo(int isCallOrVideo, int state)
	{
		/**
		 * isCallOrVideo 1语音聊天 2 视频聊天
		 * state 1 为打开 2为关闭
		 */
		if (isCallOrVideo == 1)
		{
			ivIsReceiveCall.setImageResource(state == 1 ? R.mipmap.slidebtn_open : R.mipmap.slidebtn_close);
		} else
		{
			ivIsReceiveVideo.setImageResource(state == 1 ? R.mipmap.slidebtn_open : R.mipmap.slidebtn_close);
		}
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		// Refreshes user info on every resume so counts changed on other screens appear when
		// returning here.
		getPresenter().getUserInfo();
	}
	
	@Override
	public void onHiddenChanged(boolean hidden)
	{
		super.onHiddenChanged(hidden);
		Log.e("minefragment---"+hidden);
		// Show/hide transactions do not trigger onResume, so becoming visible again also refreshes
		// user info and releases whatever GSYVideoManager is still holding.
		if (!hidden)
		{
			getPresenter().getUserInfo();
			GSYVideoManager.releaseAllVideos();
		}
	}
	
	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		// Pairs with the bind in onCreateView; after this call the @BindView fields are null.
		unbinder.unbind();
	}
	
	@Override
	public void showToast(String text)
	{
		ToastUtils.showToast(mContext, text);
	}
	
	/**
	 * Routes fifteen ids here, and each case either opens a screen through mActivity or asks the
	 * presenter to toggle a setting.
	 */
	@OnClick({R.id.tv_editInfo, R.id.civ_header, R.id.ll_vipCenter, R.id.ll_receiveCall, R.id.ll_receiveVideo,
			R.id.ll_setting, R.id.tv_sizhao, R.id.tv_fangke,
			R.id.ll_myMoney, R.id.tv_concern, R.id.tv_fans, R.id.tv_video, R.id.ll_suggest, R.id.tv_mGrade, R.id.tv_vGrade})
	public void onViewClicked(View view)
	{
		switch (view.getId())
		{
			case R.id.tv_editInfo:
				EditUserInfoActivity.start(mActivity);
				break;
			case R.id.civ_header:
				MyInfoActivity.start(UserUtils.getUserInfo().getUserId(),mActivity);
				break;
			case R.id.ll_vipCenter:
				VipCenterActivity.start(mActivity);
				break;
			case R.id.ll_suggest:
				SuggestActivity.start(mActivity);
				break;
			case R.id.ll_myMoney:
				MyPurseActivity.start(mActivity);
				break;
			case R.id.ll_receiveCall:
				// The toggles pass 1 for voice and 2 for video, the same codes updateCallOrVideo
				// uses for its first argument.
				getPresenter().isCallOrVideo(1);
				break;
			case R.id.ll_receiveVideo:
				getPresenter().isCallOrVideo(2);
				break;
			case R.id.ll_setting:
				SettingActivity.start(mActivity);
				break;
			
			case R.id.tv_concern:
				// tv_concern passes 1 and tv_fans passes 2 to the same FansActivity.
				FansActivity.start(mActivity, 1);
				break;
			
			case R.id.tv_fans:
				FansActivity.start(mActivity, 2);
				break;
			
			case R.id.tv_sizhao:
				MyPrivatePicActivity.start(mActivity);
				break;
			
			case R.id.tv_video:
				MyVideoActivity.start(mActivity);
				break;
			
			case R.id.tv_fangke:
				// Unlike the other cases, this builds the Intent itself and passes the cached
				// visitor count under the extra key num.
				UserInfoBean userInfoBean = UserUtils.getUserInfo();
				Intent intent = new Intent(getActivity(), VisitorActivity.class);
				intent.putExtra("num", userInfoBean.getVisitorSum());
				startActivity(intent);
				break;
			//魅力值
			case R.id.tv_mGrade:
				// Both grade labels open CharmValueActivity2 and are told apart only by the string
				// argument.
				CharmValueActivity2.start(mActivity,"charmvalue");
				break;
			case R.id.tv_vGrade:
				CharmValueActivity2.start(mActivity,"hao");
				break;
			
		}
	}
}
