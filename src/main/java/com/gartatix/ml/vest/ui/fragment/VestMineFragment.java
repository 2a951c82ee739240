/*
 * Shows the signed-in user's profile (avatar, nickname, id, follow, fan and visitor counts, age)
 * above a horizontal list of visitors, and sends taps on menu rows to other screens. Profile text
 * is filled by showUserInfo, which the presenter calls back after getUserInfo. That request is
 * made on every onResume and whenever the fragment becomes visible again, so the header picks up
 * edits made on other screens. The visitor list's adapter is built by the presenter, which later
 * calls showView or hideView depending on its data, and all bound views are valid only between
 * onCreateView and onDestroyView.
 */
package com.gartatix.ml.vest.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.gartatix.ml.bean.UserInfoBean;
import com.gartatix.ml.ui.activity.URegisterReasonActivity;
import com.gartatix.ml.ui.fragment.base.BaseMVPFragment;
import com.gartatix.ml.util.CommonUtil;
import com.gartatix.ml.util.ToastUtils;
import com.gartatix.ml.util.UserUtils;
import com.gartatix.ml.util.adapter.MultiItemTypeAdapter;
import com.gartatix.ml.util.adapter.more.HeaderAndFooterRecyclerViewAdapter;
import com.gartatix.ml.util.glide.GlideUtil;
import com.gartatix.ml.util.log.Log;
import com.gartatix.ml.util.x5.X5WebViewActivity;
import com.gartatix.ml.vest.R;
import com.gartatix.ml.vest.contract.VMineContract;
import com.gartatix.ml.vest.presenter.VMinePresenter;
import com.gartatix.ml.vest.ui.VConcernActivity;
import com.gartatix.ml.vest.ui.VEditUserInfoActivity;
import com.gartatix.ml.vest.ui.VFangKeActivity;
import com.gartatix.ml.vest.ui.VSettingActivity;
import com.gartatix.ml.vest.ui.VSuggestActivity;
import com.gartatix.ml.vest.ui.VUserInfoActivity;
import com.gartatix.ml.vest.ui.adapter.FangKeAdapter;
import com.gartatix.ml.vest.view.CircleImageView;

public class VestMineFragment extends BaseMVPFragment<VMineContract.IView,VMinePresenter> implements VMineContract.IView {
    @BindView(R.id.ll_setting)
    LinearLayout llSetting;
    @BindView(R.id.ll_suggest)
    LinearLayout llSuggest;
    @BindView(R.id.vest_civ_header)
    CircleImageView vest_civ_header;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.topbar3)
    View topbar3;
    @BindView(R.id.vest_tv_nickID)
    TextView vest_tv_nickID;
    @BindView(R.id.tv_concern)
    TextView tv_concern;
    @BindView(R.id.tv_fans)
    TextView tv_fans;
    @BindView(R.id.tv_fangke)
    TextView tvFangke;
    Unbinder unbinder;
    @BindView(R.id.rv_findcity2)
    RecyclerView rvFindcity2;
    @BindView(R.id.vest_tv_age)
    TextView vest_tv_age;
    /**
     * Created lazily by getPresenter so the fragment and its listeners share one instance.
     */
    private VMinePresenter minePresenter;
    /**
     * Wraps the presenter's visitor adapter; showView notifies this wrapper rather than the inner
     * adapter.
     */
    private HeaderAndFooterRecyclerViewAdapter adapter2;
    private FangKeAdapter findHotAdapter2;

    @Override
    protected VMinePresenter getPresenter() {
        if (minePresenter == null) {
            minePresenter = new VMinePresenter(mContext);
        }
        return minePresenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater,container,savedInstanceState);
        View view = inflater.inflate(R.layout.vest_fragment_mine,container,false);
        // Keep the Unbinder so onDestroyView can release views and click listeners.
        unbinder = ButterKnife.bind(this,view);
        return view;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Treats topbar3 as the title bar so it is padded below the status bar, with light status
        // bar text.
        mImmersionBar.titleBar(topbar3).statusBarDarkFont(false).init();
    }

    /**
     * Nothing is loaded here; profile data comes from the presenter request in onResume and
     * onHiddenChanged.
     */
    @Override
    public void initData() {

    }
    @Override
    public void showUserInfo() {
        UserInfoBean userInfo = UserUtils.getUserInfo();
        // When no user info is stored, the previous text is left in place.
        if (userInfo != null) {
            GlideUtil.loadUserHeaderImage(userInfo.getIcon(),mContext,vest_civ_header);
            tvNickname.setText(userInfo.getNickName());
            vest_tv_nickID.setText("ID:" + userInfo.getUserId());
            tv_concern.setText(userInfo.getFollowSum() + " 关注");
            tv_fans.setText(userInfo.getFansSum() + " 粉丝");
            // Numbers are concatenated onto an empty string because setText with a bare int would
            // be read as a string resource id.
            tvFangke.setText(""+userInfo.getVisitorSum());
            vest_tv_age.setText(""+userInfo.getAge());
        }
    }

    @Override
    public void initView() {
        // Horizontal list with no paging; the wrapper only hosts the presenter's adapter.
        rvFindcity2.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        findHotAdapter2 = getPresenter().initAdapter();
        adapter2 = new HeaderAndFooterRecyclerViewAdapter(findHotAdapter2);
        rvFindcity2.setAdapter(adapter2);

        findHotAdapter2.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Opens the tapped visitor's profile by user id; the trailing arguments are passed
                // as false, 0 and 0.
                VUserInfoActivity.start(getPresenter().getFangKeBean(position).getUserId(),getActivity(),false,0 ,0);
            }
            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reapplied on each start, since another screen may have changed the status bar styling.
        mImmersionBar.titleBar(topbar3).statusBarDarkFont(false).init();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches again on every resume so changes made in the edit screen appear on return.
        getPresenter().getUserInfo();
        mImmersionBar.statusBarDarkFont(false).init();
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.e("minefragment---"  + hidden);
        // Hidden fragments skip the request; showing the fragment again refreshes the profile,
        // because a hide/show switch does not call onResume.
        if(!hidden){
            getPresenter().getUserInfo();
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.ll_unregister, R.id.ll_argument1,R.id.ll_argument2,R.id.vest_tv_editInfo, R.id.ll_suggest, R.id.ll_setting,R.id.ll_myConcern,R.id.vest_my_fenSi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_suggest:
                VSuggestActivity.start(mActivity);
                break;
            case R.id.ll_argument1:
                // Both terms rows open the same page with the application name as a query value,
                // differing only in the title shown.
                X5WebViewActivity.start(getActivity(), "http://terms.example/yonghu/index.html?title=" + CommonUtil.getApplicationName(getActivity()), "服务条款");
                break;
            case R.id.ll_argument2:
                X5WebViewActivity.start(getActivity(), "http://terms.example/yonghu/index.html?title=" + CommonUtil.getApplicationName(getActivity()),"隐私政策");
                break;
            case R.id.ll_unregister:
                URegisterReasonActivity.start(getActivity());
                break;
            case R.id.ll_setting:
                VSettingActivity.start(mActivity);
                break;
            case R.id.vest_tv_editInfo:
                VEditUserInfoActivity.start(mActivity);
                break;
            case R.id.ll_myConcern:
                // 访客页：非VIP用户看到模糊的列表和开通VIP的提示
                VFangKeActivity.start(1,UserUtils.getUserInfo().getIsVip()==1,mActivity);
                break;
            case R.id.vest_my_fenSi:
                VConcernActivity.start(2,mActivity);
                break;
        }
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showToast(mContext, msg);
    }

    @Override
    public void showView() {
        // adapter2 is null until initView runs, so a presenter callback arriving earlier is
        // ignored.
        if(adapter2 != null) {
            adapter2.notifyDataSetChanged();
        }
    }

    @Override
    public void hideView() {
        // Removes the visitor list from layout; showView only notifies the adapter and does not
        // change visibility.
        rvFindcity2.setVisibility(View.GONE);
    }

    @Override
    public void updateCallOrVideo(int type, int status) {
        
    }
}
