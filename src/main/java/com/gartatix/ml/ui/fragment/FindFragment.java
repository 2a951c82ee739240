/*
 * Shows the find screen: a ViewPager of child list fragments under a sliding tab strip, a campaign
 * banner loaded from the active-config API, and, for host users, a greeting flow. That flow runs
 * from the Hello2Dialog listener through a camera permission request to a one-image picker.
 * onActivityResult then sends the image to each chosen user over IM and submits their ids with the
 * current page index. The child list, the tab titles and the page position are shared by the
 * adapter, the listeners and onHiddenChanged, so titles must stay in the same order as list.
 * EventBus is registered in onCreateView and unregistered in onDestroyView.
 */
package com.gartatix.ml.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.gartatix.ml.R;
import com.gartatix.ml.api.ApiManager;
import com.gartatix.ml.api.MySubscriber;
import com.gartatix.ml.api.SimpleCallback;
import com.gartatix.ml.bean.ActiveConfBean;
import com.gartatix.ml.common.SVGANormalUtils;
import com.gartatix.ml.event.FindListRefreshEvent;
import com.gartatix.ml.event.FindRefreshEvent;
import com.gartatix.ml.helper.AppLog;
import com.gartatix.ml.im.IMsendUtil;
import com.gartatix.ml.ui.activity.SearchActivity;
import com.gartatix.ml.ui.fragment.base.BaseFragment;
import com.gartatix.ml.util.CommonUtil;
import com.gartatix.ml.util.GsonUtil;
import com.gartatix.ml.util.PermissionUtils;
import com.gartatix.ml.util.SPUtils;
import com.gartatix.ml.util.TimeCommonUtils;
import com.gartatix.ml.util.ToastUtils;
import com.gartatix.ml.util.UMUtils;
import com.gartatix.ml.util.UserUtils;
import com.gartatix.ml.util.glide.GlideUtil;
import com.gartatix.ml.util.log.Log;
import com.gartatix.ml.util.pictureselect.MultiImageSelectorActivity;
import com.gartatix.ml.util.tablayout.CustomSlidingTabLayout;
import com.gartatix.ml.util.tablayout.listener.OnTabSelectListener;
import com.gartatix.ml.util.x5.X5WebViewActivity;
import com.gartatix.ml.view.dialog.Hello2Dialog;
import com.opensource.svgaplayer.SVGAImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 寻友
 */

public class FindFragment extends BaseFragment {


    @BindView(R.id.vp_container)
    ViewPager vpContainer;
    @BindView(R.id.stl)
    CustomSlidingTabLayout stl;
    @BindView(R.id.iv_rank)
    ImageView ivRank;
    @BindView(R.id.rob_chat_main_image)
    ImageView rob_chat_main_image;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    Unbinder unbinder;

    /**
     * Tab titles in page order; getTitles inserts the voice title before the last one so it lines
     * up with the voice fragment added to list just before fragment_city.
     */
    private final String[] COMMON_TITLES = new String[]{"关注", "视频聊","新人","附近"};
    /**
     * fragment_online is kept so the active-config callback can hand the hot ad to the video tab;
     * while it is null the callback skips the ad.
     */
    private Fragment fragment_city, fragment_hot, fragment_online;
    private FindAdapter findAdapter;
    /**
     * Child pages in tab order; the adapter serves these same instances and onHiddenChanged
     * indexes into it by position.
     */
    private List<Fragment> list = new ArrayList<>();
    /**
     * 打招呼弹窗里选中的用户，选图后逐个发送
     */
    private List<String> idlist = new ArrayList<>();
    /**
     * Created only for host users in initData; postData calls it on success.
     */
    private Hello2Dialog hello2Dialog;
    /**
     * First valid site-1 campaign, set by getActiveInfo and read by the banner click handler.
     */
    ActiveConfBean mConfBean;
    /**
     * Updated by onPageSelected; sent as the first argument of helloSubmit and used by
     * onHiddenChanged to pick the child to notify.
     */
    private int position = 0;//当前页面
    /**
     * True when the voiceTab preference is set; it decides both the extra voice page and the
     * five-title array.
     */
    private boolean isOVocieTab;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarView(R.id.topbar)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //Fragment的布局
        View view = inflater.inflate(R.layout.fragment_find, container, false);
        // Binds the @BindView fields and @OnClick handlers; the returned Unbinder is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        // Paired with the unregister in onDestroyView, so FindListRefreshEvent is only received
        // while the view exists.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void initData() {
        getActiveInfo();
        // 主播：选几个用户打招呼，再选一张图发给他们
        if (UserUtils.getUserInfo().getIsHost() == 1) {
            hello2Dialog = new Hello2Dialog(mActivity);
            hello2Dialog.builder().setListener(targetIds -> {
                // The chosen ids are kept until the image picker returns; PermissionGen then
                // routes the permission result to onRequestSucess2 or onRequestFail2 through
                // onRequestPermissionsResult.
                idlist = targetIds;
                PermissionUtils.requestCameraPermission(this);
            }).show();
        }
    }

    private void getActiveInfo() {
        ApiManager.getActiveConfInfos(new SimpleCallback() {

            @Override
            public void onSuccess(String result) {
                // The response can arrive after the host activity is gone or closing, so each of
                // these cases drops it before any view is touched.
                if (getActivity() == null) {
                    return;
                }
                if (getActivity().isFinishing()) {
                    return;
                }
                if (getActivity().isDestroyed()) {
                    return;
                }

                List<ActiveConfBean> activeConfBeans = GsonUtil.GsonToList(result, ActiveConfBean.class);
                // A null or empty list ends here and leaves the banner and hot ad as they were.
                if (activeConfBeans == null || activeConfBeans.size() < 1) {
                    return;
                }
                List<ActiveConfBean> mainConfLis = new ArrayList<>();
                List<ActiveConfBean> hotConfList = new ArrayList<>();

                // Only status 1 entries are sorted by site, and site values other than 1 and 2 are
                // dropped. For example, entries {status 1, site 2} and {status 0, site 1} yield
                // one hot entry and no banner.
                for (ActiveConfBean activeConfBean : activeConfBeans) {

                    if (activeConfBean.getStatus() == 1) {//只取有效活动
                        if (activeConfBean.getSite() == 1) {  //site 1=首页, 2=热门
                            mainConfLis.add(activeConfBean);
                        } else if (activeConfBean.getSite() == 2) {
                            hotConfList.add(activeConfBean);
                        }
                    }

                }

                // Only the first hot entry is used, and only when the video tab fragment exists.
                if (hotConfList.size() > 0) {
                    ActiveConfBean hotActiveConfBean = hotConfList.get(0);
                    if (fragment_online != null) {
                        ((FindHotFragment) fragment_online).setHotAdBean(hotActiveConfBean);
                    }
                }

                // Only the first site-1 entry becomes the banner; the image view is made visible
                // here, after mConfBean is set.
                if (mainConfLis.size() > 0) {
                    mConfBean = mainConfLis.get(0);
                    rob_chat_main_image.setVisibility(View.VISIBLE);
                    GlideUtil.loadImageFitCenter(mConfBean.getDisplayResources(), getActivity(),rob_chat_main_image);
                }


            }

            // Failures are ignored, leaving the banner and hot ad unchanged.
            @Override
            public void onFailed(int failCode, String message) {

            }

            @Override
            public void onBefore() {

            }

            @Override
            public void onAfter() {

            }
        });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FindListRefreshEvent event) {
        // Refreshes the current tab without forcing a new request; refreshList does nothing for
        // tabs past the first two.
        refreshList(stl.getCurrentTab(), false);
    }

    @Override
    public void initView() {
        initEncounterView();
        // Read before the pages are built so list and getTitles agree on whether the voice page
        // exists.
        isOVocieTab = (boolean) SPUtils.getParam("voiceTab",false);
        fragment_hot = FindNewFragment.newInstance(1, false);
        fragment_online = FindHotFragment.newInstance("video");
        fragment_city = LocalFragment.newInstance(2);
        // Page order must match the titles: 关注, 视频聊, 新人, optional 语音聊, 附近.
        list.add(fragment_hot);
        list.add(fragment_online);
        list.add(FindHotFragment.newInstance(4));
        if (isOVocieTab) {
            list.add(FindHotFragment.newInstance("voice"));//语音聊
        }
        list.add(fragment_city);
        // Uses the child fragment manager so the pages live under this fragment rather than the
        // activity.
        findAdapter = new FindAdapter(getChildFragmentManager());
        vpContainer.setAdapter(findAdapter);
        stl.setViewPager(vpContainer, getTitles());

        /**
         * 重复点击当前tab时刷新列表
         */
        stl.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {

            }

            @Override
            public void onTabReselect(int position) {
                Log.e("onTabReselect" + position);
                // Rapid repeat taps are dropped before a forced reload.
                if (TimeCommonUtils.isFastDoubleClick()) {
                    return;
                }
                // Reselecting asks the page to request fresh data, unlike the EventBus-driven
                // refresh, which passes false.
                refreshList(position, true);

            }
        });
        /**
         * 在vp有更多自己需要监听的需求下我们也是可以手动操作的
         */
        vpContainer.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Indexes 0 to 3 log an analytics event; any higher index only updates position.
                switch (position) {
                    case 0:
                        UMUtils.onEvent(mContext, "xunxun_concern");
                        break;
                    case 1:
                        UMUtils.onEvent(mContext, "xunxun_hot");
                        break;
                    case 2:
                        UMUtils.onEvent(mContext, "xunxun_find");
                        break;
                    case 3:
                        UMUtils.onEvent(mContext, "xunxun_local");
                        break;
                }
                FindFragment.this.position = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        rob_chat_main_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //统计banner广告位
                ApiManager.statistic(1, null);
                //这里判断是原生还是跳转到h5
                CommonUtil.activeJump(getActivity(), mConfBean);

            }
        });

        // The screen opens on the video chat page (index 1) rather than the first tab.
        vpContainer.setCurrentItem(1);

    }

    private String[] getTitles() {
        // Without the voice tab, the shared array itself is returned.
        if (!isOVocieTab) {
            return COMMON_TITLES;
        }

        // With the voice tab, the four titles are copied into five slots. The last title moves
        // from index 3 to 4 and 语音聊 takes index 3, giving 关注, 视频聊, 新人, 语音聊, 附近 to match list.
        String[] titleCopy = Arrays.copyOf(COMMON_TITLES, COMMON_TITLES.length + 1);
        int lastIndex = titleCopy.length - 1;
        titleCopy[lastIndex] = titleCopy[lastIndex-1];
        titleCopy[lastIndex - 1] = "语音聊";
        return titleCopy;
    }

    @BindView(R.id.home_encounter_img)
    SVGAImageView encouterSImg;

    /**
     * 初始化相遇ui
     */
    private void initEncounterView() {
        // Does nothing unless the switch_oy preference is true.
        if (!((boolean) SPUtils.getParam("switch_oy", false))) return;

        encouterSImg.setVisibility(View.VISIBLE);
        // Posts the Integer 2 on the default EventBus for any Integer subscriber to handle.
        encouterSImg.setOnClickListener(v -> EventBus.getDefault().post(2));

        SVGANormalUtils.getInstance().loadAssetsFile("encounter.svga", encouterSImg);
    }

    private void postData(String ids) {
        // The request runs on the io scheduler and delivers its callback on the main thread, where
        // the dialog is touched. ids is the comma-joined list from onActivityResult, with its
        // trailing comma.
        ApiManager.helloSubmit(position, ids).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber(new MySubscriber.MyCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        // 换一批用户继续打招呼
                        hello2Dialog.initData();

                    }

                    // Failures are silent: the dialog keeps its current users, and images already
                    // sent over IM stay sent.
                    @Override
                    public void onFailed(int failCode, String message) {

                    }

                    @Override
                    public void onBefore(Disposable disposable) {

                    }

                    @Override
                    public void onAfter() {

                    }
                }));

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the result to PermissionGen, which calls the method annotated for the matching
        // request code.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @PermissionSuccess(requestCode = PermissionUtils.CAMERA_PERMISSION)
    public void onRequestSucess2() {
        Intent intent = new Intent(mContext, MultiImageSelectorActivity.class);
        // 是否显示调用相机拍照
        intent.putExtra("show_camera", false);
        // 最大图片选择数量
        intent.putExtra("max_select_count", 1);
        // 设置选择模式
        intent.putExtra("select_count_mode", 0);
        // Request code 0 here is the one onActivityResult checks for.
        startActivityForResult(intent, 0);
    }

    @PermissionFail(requestCode = PermissionUtils.CAMERA_PERMISSION)
    public void onRequestFail2() {
        // On denial, only an explanation dialog is shown; idlist is kept as it was.
        PermissionUtils.needPermissonDialog(mContext, PermissionUtils.CAMERA_PERMISSION);


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 0, the picker started by onRequestSucess2, is
        // handled.
        if (resultCode == Activity.RESULT_OK && requestCode == 0) {
            List<String> paths = data.getStringArrayListExtra("select_result");
            if (paths != null && paths.size() > 0) {
                // max_select_count is 1, so only the first path is used.
                File file = new File(paths.get(0));
                StringBuilder stringBuilder = new StringBuilder();
                // Each id gets the image over IM and is appended with a comma, so ids "a" and "b"
                // give "a,b,". With an empty idlist, no image is sent and postData still runs.
                for(int i = 0; i < idlist.size(); i++) {
                    stringBuilder.append(idlist.get(i));
                    stringBuilder.append(",");
                    IMsendUtil.Instance().getImageChatInfoTo(idlist.get(i), file, false, null);
                }
                postData(stringBuilder.toString());
                ToastUtils.showToast(mContext, R.layout.toast_hello);

            }

        }
    }

    /**
     * Maps a page index to a FindRefreshEvent code: page 0 posts code 1, page 1 posts code 4, and
     * any other page is ignored. isNeedRequestData is passed through to the listening page.
     */
    private void refreshList(int index, boolean isNeedRequestData) {
        switch (index) {
            case 0://关注
                EventBus.getDefault().post(new FindRefreshEvent(1, isNeedRequestData));
                break;
            case 1://视频聊
                EventBus.getDefault().post(new FindRefreshEvent(4, isNeedRequestData));
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views and stops EventBus delivery, pairing with onCreateView.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);

    }

    @OnClick({R.id.iv_rank})
    public void onViewClicked() {
        // Opens the URL stored under the paihangbang preference in X5WebViewActivity.
        X5WebViewActivity.start(mActivity, (String) SPUtils.getParam("paihangbang", ""), false);
    }

    @OnClick(R.id.iv_search)
    public void onViewClicked1() {
        SearchActivity.start(mActivity);
    }

    /**
     * Serves the prebuilt list, showing and hiding pages instead of tearing them down.
     */
    class FindAdapter extends FragmentPagerAdapter {

        private FragmentManager fm;

        public FindAdapter(FragmentManager fm) {
            super(fm);
            this.fm = fm;
        }

        @Override
        public Fragment getItem(int position) {
            return list.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            // Shows the fragment each time it is instantiated, undoing the hide from destroyItem.
            fm.beginTransaction().show(fragment).commit();
            return fragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The base class is not called, so off-screen pages are only hidden and keep their
            // views and state instead of being detached.
            Fragment fragment = list.get(position);
            fm.beginTransaction().hide(fragment).commit();
        }

        @Override
        public int getCount() {
            // The count follows list: four or five pages after initView, depending on the voice
            // tab.
            return list == null ? 0 : list.size();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        AppLog.printDebug("find parent hiden__" + hidden);
        // Forwards the parent's hidden change to the page in view only; the bounds check covers a
        // call before the pages are added.
        if (list.size() > position) {
            list.get(position).onHiddenChanged(hidden);
        }
    }
}
