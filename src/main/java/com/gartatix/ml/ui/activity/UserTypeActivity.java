/*
 * Lets the user pick categories from a two-column grid and submit them, then moves on to the radar
 * screen. The presenter owns the list and the selection. initView takes its adapter, every tap
 * goes through selectPos, and tv_next calls submit; the presenter answers through notifyData and
 * goRadar. initData asks for location permission, and PermissionGen routes the result to the
 * annotated success or fail method. A sticky login event stores the token and user id and then
 * starts the presenter's load.
 */
package com.gartatix.ml.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartatix.ml.R;
import com.gartatix.ml.bean.UserTypeBean;
import com.gartatix.ml.contract.UserTypeContract;
import com.gartatix.ml.event.UserLoginEvent;
import com.gartatix.ml.presenter.UserTypePresenter;
import com.gartatix.ml.ui.activity.base.MVPBaseActivity;
import com.gartatix.ml.util.DensityUtil;
import com.gartatix.ml.util.PermissionUtils;
import com.gartatix.ml.util.SPUtils;
import com.gartatix.ml.util.UserUtils;
import com.gartatix.ml.util.adapter.CommonAdapter;
import com.gartatix.ml.util.adapter.MultiItemTypeAdapter;
import com.gartatix.ml.util.log.Log;
import com.gartatix.ml.util.recyclerview.GridSpacingItemDecoration;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserTypeActivity extends MVPBaseActivity<UserTypeContract.IView, UserTypePresenter> implements UserTypeContract.IView {

    @BindView(R.id.rv_lebal)
    RecyclerView rvLebal;
    @BindView(R.id.tv_next)
    TextView tvNext;
    private CommonAdapter<UserTypeBean> adapter;
    /**
     * Created lazily by getPresenter, so all callers in this class share one presenter instance.
     */
    private UserTypePresenter userTypePresenter;

    public static void start(Activity activity) {
        Intent starter = new Intent(activity, UserTypeActivity.class);
        activity.startActivity(starter);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.transparentStatusBar()
                .statusBarView(R.id.topbar)
                .statusBarDarkFont(true)
                .init();
    }
    @Override
    protected UserTypePresenter getPresenter() {
        if (userTypePresenter == null) {
            userTypePresenter = new UserTypePresenter(this);
        }
        return userTypePresenter;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        // The answer comes back through onRequestPermissionsResult below.
        PermissionUtils.requestLocationPermission(this);
    }

    @Override
    public void initView() {
        rvLebal.setLayoutManager(new GridLayoutManager(this, 2));
        // The two dp spacings are turned into pixels for the current screen density before they
        // reach the decoration. The column count 2 must match the layout manager's span count
        // above.
        rvLebal.addItemDecoration(new GridSpacingItemDecoration(2, DensityUtil.dip2px(53, this), DensityUtil.dip2px(23, this), false));
        adapter = getPresenter().initAdapter();
        rvLebal.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // selectPos decides whether the tap is accepted. On true only the tapped row is
                // rebound; on false nothing is redrawn and a toast explains the limit.
                if (getPresenter().selectPos(position)) {
                    adapter.notifyItemChanged(position);
                } else {
                    showToast("最多选择三个类型");
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    public void showRecentContact(RecentContact recentContact) {

    }

    /**
     * Delivered on the main thread, and because it is sticky, it is delivered even if it was
     * posted before this subscriber was registered. Auto-login events are ignored, so only an
     * explicit login writes the token and user id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(UserLoginEvent userLoginEvent) {
        if (!userLoginEvent.isAutoLogin) {
            // The token and user id are written to preferences before the presenter's load is
            // started.
            SPUtils.setParam("x-auth-token", userLoginEvent.token);
            SPUtils.setParam("user_id", userLoginEvent.userId);
            getPresenter().loadData();
            UserUtils.updateUserInfo(null);
        }
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_user_type;
    }

    @OnClick(R.id.tv_next)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_next:
                getPresenter().submit();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // PermissionGen matches the request code and the outcome to the method annotated with
        // PermissionSuccess or PermissionFail.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @PermissionSuccess(requestCode = PermissionUtils.LOCATION_PERMISSION)
    public void onRequestSucess() {
        Log.e("onRequestSucess");

    }

    @PermissionFail(requestCode = PermissionUtils.LOCATION_PERMISSION)
    public void onRequestFail() {
        Log.e("onRequestFail");
        // A denial is followed by a dialog about the location permission for the same request
        // code.
        PermissionUtils.needPermissonDialog(this, PermissionUtils.LOCATION_PERMISSION);
    }

    @Override
    public void onBackPressed() {
        // Back sends the task to the background instead of finishing this screen. With false, the
        // task moves only if this activity is the root of its task; otherwise the call does
        // nothing and the screen stays.
        this.moveTaskToBack(false);
    }

    @Override
    public void notifyData() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void goRadar() {
        // Opens radar with the current user's icon. finish removes this screen, so going back from
        // radar does not return here.
        RadarActivity.start(UserUtils.getUserInfo().getIcon(),this);
        finish();
    }
}
