/*
 * Shows a VIP area with a status-bar-aware header, an open-VIP button hidden for members, and a
 * tab strip over a pager of fragments. The selected tab title is drawn larger than the others, and
 * the previous selection is tracked so its size can be reset.
 */
package com.gartatix.ml.ui.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.gartatix.ml.R;
import com.gartatix.ml.base.WCBaseFragment;
import com.gartatix.ml.common.MainInfos;
import com.gartatix.ml.ui.activity.VipCenterActivity;
import com.gartatix.ml.util.UserUtils;

import java.util.List;

public class VipAreaFragment extends WCBaseFragment {
	@BindView(R.id.tv_open_vip)
	TextView tvOpenVip;
	@BindView(R.id.fl_top)
	FrameLayout flTop;
	@BindView(R.id.tl_vip_title)
	SlidingTabLayout tlVipTitle;
	@BindView(R.id.vp_vip)
	ViewPager vpVip;

	@Override
	public void initData() {
		ImmersionBar.with(this).statusBarView(flTop)
				.statusBarDarkFont(true)
				.init();

		initTab();

		// The open-VIP button stays visible unless the stored user info marks the user as VIP with
		// the value 1.
		if (UserUtils.getUserInfo().getIsVip() == 1){

			tvOpenVip.setVisibility(View.GONE);

		}
	}


	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden) {
			// The dark status-bar font is set again each time the fragment becomes visible.
			ImmersionBar.with(this).statusBarDarkFont(true).init();
		}

	}

	List<Fragment> fragmentList;
	private int perIndex = 0;

	private void initTab() {

		// Three titles are fixed here, while the page count comes from the list size.
		String[] mTitle = {"免费抢聊", "私密视频", "秘密偷听"};

		fragmentList = MainInfos.getVipFragmentList();

		FragmentStatePagerAdapter fragmentStatePagerAdapter = new FragmentStatePagerAdapter(getFragmentManager()) {
			@Override
			public Fragment getItem(int position) {

				// Position 2 is served by SecrekFragment.getInstance() rather than by the list
				// entry at that index.
				if (position == 2) {
					return SecrekFragment.getInstance();
				}

				return fragmentList.get(position);
			}

			@Override
			public int getCount() {
				return fragmentList.size();
			}
		};

		vpVip.setAdapter(fragmentStatePagerAdapter);

		tlVipTitle.setViewPager(vpVip, mTitle);

		vpVip.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {

				// Resets the previously selected title to 15dip and enlarges the new one to 20dip.
				tlVipTitle.getTitleView(perIndex).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);

				tlVipTitle.getTitleView(position).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);

				perIndex = position;

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});


		// onPageSelected does not run for the initial page, so the first tab is enlarged here to
		// match.
		tlVipTitle.getTitleView(0).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
	}

	@Override
	public int setLayout() {
		return R.layout.fragment_vip_area;
	}


	@OnClick(R.id.tv_open_vip)
	public void onViewClicked() {

		// Does nothing while the host is finishing.
		if (isFinishing()) {
			return;

		}
		VipCenterActivity.start(getActivity());
	}
}
