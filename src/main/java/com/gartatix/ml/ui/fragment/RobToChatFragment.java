/*
 * Shows hostline users in a two-column grid four at a time and moves to the next page every eight
 * seconds. initData builds the adapter, fetches the full list through getHostline, and installs a
 * tick listener on the chronometer. On each tick the listener compares the elapsed milliseconds
 * since the chronometer base with time; once that is exceeded it swaps in the page from getList
 * and resets the base. getList walks index through userInfoBeanList, and when it passes the end it
 * resets index, stops the chronometer and fetches again; that fetch's callback restarts the
 * chronometer. Lifecycle and visibility callbacks start and stop the chronometer, and showing the
 * fragment again refetches the user info used by the VIP check in the call handler.
 */
package com.gartatix.ml.ui.fragment;

import android.os.SystemClock;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Chronometer;

import butterknife.BindView;

import com.gartatix.ml.R;
import com.gartatix.ml.api.OkgoRequest;
import com.gartatix.ml.api.ResultGsonCallback;
import com.gartatix.ml.api.ResultGsonListCallback;
import com.gartatix.ml.base.WCBaseFragment;
import com.gartatix.ml.bean.UserInfoBean;
import com.gartatix.ml.common.CallPhoneUtils;
import com.gartatix.ml.ui.adapter.VipPhoneAdapter;
import com.gartatix.ml.util.SPUtils;
import com.gartatix.ml.util.UserUtils;
import com.gartatix.ml.view.EmptyView;

import java.util.ArrayList;
import java.util.List;

public class RobToChatFragment extends WCBaseFragment {
    @BindView(R.id.rcy_robtochat)
    RecyclerView rcyRobtochat;
    @BindView(R.id.chronometer)
    Chronometer chronometer;
    /**
     * Page size; getList multiplies it by index to find where a page starts.
     */
    private final int number = 4;//每页显示的数量
    /**
     * Index of the next page to show; getList increments it after each page it builds and sets it
     * back to 0 when it wraps past the end.
     */
    private int index = 0;//当前页数下标
    private List<UserInfoBean> userInfoBeanList = new ArrayList<>();
    private VipPhoneAdapter adapter;
    /**
     * Milliseconds, compared against a difference of elapsedRealtime values, so a page changes
     * only after more than 8000 ms have passed since the base was last reset.
     */
    private long time = 8000;//间隔时间
    /**
     * Cached user for the VIP check; requestUserInfo overwrites it, and getUserInfo fills it from
     * UserUtils only while it is null.
     */
    private UserInfoBean userInfo;

    public static RobToChatFragment getInstance() {
        return new RobToChatFragment();
    }

    @Override
    public void initData() {
        initVipPhoneAdapter();
        getInfo();
        chronometer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer chronometer) {
                // The value is in milliseconds, not seconds, because both operands come from
                // elapsedRealtime.
                long second = (SystemClock.elapsedRealtime() - chronometer.getBase());
                if (second > time) {
                    adapter.setNewData(getList());
                    // Moving the base to now starts the next interval from this tick, so pages
                    // stay evenly spaced.
                    chronometer.setBase(SystemClock.elapsedRealtime());
                }
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            stopTime();
        } else {
            // Refreshes the cached user so a VIP status that changed while the fragment was hidden
            // applies to the next call attempt.
            requestUserInfo();
            startTime();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        startTime();
    }

    @Override
    public void onPause() {
        super.onPause();
        stopTime();
    }

    private void startTime() {
        if (chronometer != null) {
            chronometer.start();
        }
    }

    private void stopTime() {
        if (chronometer != null) {
            chronometer.stop();
        }
    }

    private void initVipPhoneAdapter() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(rcyRobtochat.getContext(), 2, LinearLayoutManager.VERTICAL, false);
        rcyRobtochat.setLayoutManager(gridLayoutManager);
        adapter = new VipPhoneAdapter(userInfoBeanList) {

            @Override
            public void callPhone(String userId, boolean isVideo, String state) {
                // Only state "0" is blocked for non-VIP users; any other state goes through to the
                // call.
                if (getUserInfo().getIsVip() != 1 && "0".equals(state)) {//当前不是vip
                    TopUpHintFragment.start(getFragmentManager(), true, "您当前为非VIP用户，暂时无法接通");
                    return;
                }
                CallPhoneUtils instance = CallPhoneUtils.Instance();
                // A voice call is requested exactly when the item did not ask for video.
                instance.setCallVoice(!isVideo);
                instance.getUserInfo(userId, getActivity());
            }
        };
        adapter.openLoadAnimation();
        adapter.openLoadAnimation(5);
        adapter.setEmptyView(EmptyView.getInstance().getView(rcyRobtochat.getContext()));
        rcyRobtochat.setAdapter(adapter);
    }

    @Override
    public int setLayout() {
        return R.layout.fragment_robtochat;
    }

    public void requestUserInfo() {
        String userId = (String) SPUtils.getParam("user_id", "");
        OkgoRequest.getUserInfo(userId, new ResultGsonCallback<UserInfoBean>(UserInfoBean.class) {

            @Override
            public void onResultObject(UserInfoBean data) {
                userInfo = data;
            }
        });
    }

    private UserInfoBean getUserInfo() {
        if (userInfo == null) {
            userInfo = UserUtils.getUserInfo();
        }
        return userInfo;
    }

    private void getInfo() {
        OkgoRequest.getHostline(new ResultGsonListCallback<UserInfoBean>(UserInfoBean.class) {
            @Override
            public void onResultObject(List<UserInfoBean> data) {
                // getList pages through this field, not through the adapter's data, so the whole
                // list has to be stored here.
                userInfoBeanList = data;
                // An empty result goes straight to the adapter, which then shows its empty view.
                // Calling getList here would take the wrap branch, because start index 0 is not
                // below size 0, and that branch fetches again.
                adapter.setNewData(data.isEmpty() ? new ArrayList<UserInfoBean>() : getList());
                // Restarts the chronometer that getList stopped before fetching.
                startTime();
            }
        });
    }

    /**
     * 获取显示的列表数据
     */
    private List<UserInfoBean> getList() {
        // Example: with index 2 and 10 users, startIndex is 8 and endIndex is 12. The first branch
        // below clamps the range, so the page holds users 8 and 9.
        int startIndex = index * number;
        int endIndex = startIndex + number;
        int listSize = userInfoBeanList.size();
        List<UserInfoBean> userInfoList = new ArrayList<>();
        // On wrap an empty page is returned, so the grid is briefly empty until the refetch
        // callback puts page 0 in place; index is not incremented on this path.
        if (startIndex >= listSize) {//数组下标越界，重置所有数据
            index = 0;
            stopTime();
            getInfo();
            return userInfoList;
        }

        if (endIndex > listSize && startIndex < listSize) {//结尾下标，数组越界，且有数据时，
            for (int i = startIndex; i < listSize; i++) {
                UserInfoBean userInfoBean = userInfoBeanList.get(i);
                userInfoList.add(userInfoBean);
            }
        } else {
            for (int i = startIndex; i < endIndex; i++) {
                UserInfoBean userInfoBean = userInfoBeanList.get(i);
                userInfoList.add(userInfoBean);
            }
        }
        // Runs only when a non-empty page was built.
        index++;
        return userInfoList;
    }
}
