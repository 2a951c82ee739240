/*
 * Shows a dialog of VIP packages fetched from the server and starts a purchase for the selected
 * one. Each start overload adds the fragment, with an optional host user id and vip type as
 * arguments. initData reads them, hides the panel, turns pushes off through StatusUtils and
 * requests the package list. The list's callback fills the adapter, preselects a row from the vip
 * type and reveals the panel. Clicks on the two pay frames call getPayInfo with pay type 1 or 2,
 * which hands the server reply to PayUtils. onDestroy turns pushes back on and posts an
 * UpdateUserInfoEvent.
 */
package com.gartatix.ml.ui.fragment;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gartatix.ml.R;
import com.gartatix.ml.api.ApiManager;
import com.gartatix.ml.api.OkgoRequest;
import com.gartatix.ml.api.ResultCallback;
import com.gartatix.ml.api.SimpleCallback;
import com.gartatix.ml.base.FragmentUtils;
import com.gartatix.ml.base.WCShowFragment;
import com.gartatix.ml.bean.VipInfo;
import com.gartatix.ml.common.StatusUtils;
import com.gartatix.ml.event.UpdateUserInfoEvent;
import com.gartatix.ml.ui.adapter.VipCenterAdapter;
import com.gartatix.ml.util.PayUtils;
import com.gartatix.ml.util.VersionUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class VipCenterFragment extends WCShowFragment {
    @Override
    public int getlayout() {
        return R.layout.fragmemt_vipcenter;
    }

    @BindView(R.id.rcy_buy_gold)
    RecyclerView rcyBuyGold;
    @BindView(R.id.fl_zfb)
    FrameLayout flZfb;
    @BindView(R.id.fl_wx)
    FrameLayout flWx;
    private VipCenterAdapter vipCenterAdapter;
    private String hostUserId;
    /**
     * The stored key string ends in a semicolon, so writers and readers of the arguments must both
     * use this constant rather than a typed literal.
     */
    public static final String HOSTUSERID = "hostUserId;";
    public static final String VIPTYPE = "vipType";
    public static final String QQ = "QQ";
    public static final String WX = "WX";
    public static final String CHAT = "chat";
    /**
     * Null when no vip type argument was given; getCoinprice then keeps the default selection
     * index 2.
     */
    private String vipType;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // A transparent window background means only the layout's own drawing is visible, not the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getActivity(), android.R.color.transparent)));
        return dialog;
    }

    public static WCShowFragment start(FragmentManager supportFragmentManager) {
        VipCenterFragment fragment = new VipCenterFragment();
        FragmentUtils.showStart(fragment, supportFragmentManager);
        return fragment;
    }

    public static WCShowFragment start(FragmentManager supportFragmentManager, String userId) {
        VipCenterFragment fragment = new VipCenterFragment();
        Bundle bundle = new Bundle();
        bundle.putString(HOSTUSERID, userId);
        fragment.setArguments(bundle);
        FragmentUtils.showStart(fragment, supportFragmentManager);
        return fragment;
    }

    public static WCShowFragment start(FragmentManager supportFragmentManager, String userId, String vipType) {
        VipCenterFragment fragment = new VipCenterFragment();
        Bundle bundle = new Bundle();
        bundle.putString(HOSTUSERID, userId);
        bundle.putString(VIPTYPE, vipType);
        fragment.setArguments(bundle);
        FragmentUtils.showStart(fragment, supportFragmentManager);
        return fragment;
    }


    @Override
    public void initData() {
        // The panel stays hidden until the package data arrives and a row is selected in
        // getCoinprice.
        setShow(false);
        // Paired with setCanPush(true) in onDestroy, so pushes stay off for the whole life of this
        // dialog.
        StatusUtils.Instance().setCanPush(false);
        // Must run before getCoinprice, whose callback reads vipType.
        parseIntent();
        FragmentActivity activity = getActivity();
        // The third argument reverses the layout, so adapter position 0 is drawn at the bottom of
        // the list.
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, true);
        rcyBuyGold.setLayoutManager(layoutManager);
        vipCenterAdapter = new VipCenterAdapter(new ArrayList());
        rcyBuyGold.setAdapter(vipCenterAdapter);
        getCoinprice();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().post(new UpdateUserInfoEvent(true));
        StatusUtils.Instance().setCanPush(true);
    }

    private void parseIntent() {
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }
        // A missing host user id becomes an empty string, while vipType stays null when absent.
        hostUserId = arguments.getString(HOSTUSERID, "");
        vipType = arguments.getString(VIPTYPE);
    }

    @OnClick({R.id.fl_zfb, R.id.fl_wx, R.id.iv_vip_close, R.id.iv_vio_explain})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_zfb:
                // Both pay frames go through getPayInfo and differ only in pay type: 1 here and 2
                // below.
                getPayInfo(1, hostUserId);
                break;
            case R.id.fl_wx:
                getPayInfo(2, hostUserId);
                break;
            case R.id.iv_vio_explain:
                ExplainFragment.start(getFragmentManager());
                break;
            case R.id.iv_vip_close:
                // The state-loss variant avoids an exception if the click arrives after the
                // activity has saved its state.
                dismissAllowingStateLoss();
                break;
        }
    }

    @BindView(R.id.iv_vip_close)
    ImageView ivVipClose;
    @BindView(R.id.ll_vipcenter_show)
    LinearLayout llVipcenterShow;

    private void getCoinprice() {
        OkgoRequest.getPayVip(new ResultCallback() {
            @Override
            public void onResult(String result) {
                // Stays null if Gson throws on malformed JSON, which the check below turns into an
                // early return with the panel still hidden.
                List<VipInfo> vipInfos = null;
                try {
                    Gson gson = new Gson();
                    Type type = new TypeToken<List<VipInfo>>() {
                    }.getType();
                    vipInfos = gson.fromJson(result, type);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (vipInfos == null) return;
                int size = vipInfos.size();
                if (size == 0) return;
                // with more than three packages the first one is left out
                if (size > 3) {
                    // Example: five packages become four, with positions 1 to 4 copied into a new
                    // list.
                    List<VipInfo> vipInfos1 = new ArrayList<>();
                    for (int i = 1; i < vipInfos.size(); i++) {
                        vipInfos1.add(vipInfos.get(i));
                    }
                    vipCenterAdapter.setNewData(vipInfos1);
                } else {
                    vipCenterAdapter.setNewData(vipInfos);
                }
                // Row preselection: null or WX keeps 2, QQ picks 1, and CHAT or any other string
                // picks 0. Example: an unlisted value such as "X" is not WX, so index becomes 0.
                int index = 2;
                if (vipType != null) {
                    if (vipType.equals(QQ)) {
                        index = 1;
                    } else if (vipType.equals(CHAT) || !vipType.equals(WX)) {
                        index = 0;
                    }

                }
                vipCenterAdapter.selected(index);
                // Revealed only after selection, so the panel appears together with its
                // preselected row.
                setShow(true);
            }
        });

    }

    /**
     * Needs a selected package; without one it shows a prompt and sends nothing. The request
     * carries the selected package's id and the app version name from VersionUtils.
     */
    public void getPayInfo(final int payType, String userId) {
        final VipInfo vipInfo = vipCenterAdapter.getSelected();
        if (vipInfo == null) {
            showInfo("请选择充VIP套餐");
            return;
        }
        showLoading();
        String versionName = VersionUtils.getVersionName(getActivity());
        ApiManager.getPayInfo(payType, 2, vipInfo.getVipId(), versionName, 1, 1, new SimpleCallback() {
            @Override
            public void onBefore() {

            }

            @Override
            public void onSuccess(String msg) {
                // The server reply goes unchanged to PayUtils, together with the pay type chosen
                // by the click.
                PayUtils.getInstance().pay(getActivity(), payType, msg);
            }

            @Override
            public void onFailed(int code, String msg) {
                // Skips the message when the fragment's view is gone, since the reply can arrive
                // after the dialog has closed.
                if (getView() == null) return;
                showInfo(msg);
            }

            @Override
            public void onAfter() {
                // Closes the loading indicator shown just before the request was sent.
                closeLoading();
            }
        });

    }

    private void setShow(boolean isShow) {
        // Guards against calls when the bound view is absent, such as before binding or after
        // unbind has cleared it.
        if (llVipcenterShow == null) {
            return;
        }
        llVipcenterShow.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }
}
