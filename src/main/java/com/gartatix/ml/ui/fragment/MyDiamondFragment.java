/*
 * Shows the user's diamond count and starts a withdrawal. onCreateView inflates
 * fragment_my_diamond and binds the views, keeping the Unbinder that onDestroyView releases. Each
 * onResume fetches the wallet through ApiManager and writes getDiamond() into tvDiamond. The
 * tv_tixian button opens WithdrawActivity only when the user's isHost is 1; any other value shows
 * a confirmation dialog whose positive button goes to certification.
 */
package com.gartatix.ml.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.gartatix.ml.R;
import com.gartatix.ml.api.ApiManager;
import com.gartatix.ml.api.SimpleCallback;
import com.gartatix.ml.bean.UserInfoBean;
import com.gartatix.ml.bean.UserWalletBean;
import com.gartatix.ml.common.PageManagerUtils;
import com.gartatix.ml.ui.activity.WithdrawActivity;
import com.gartatix.ml.ui.fragment.base.BaseFragment;
import com.gartatix.ml.util.GsonUtil;
import com.gartatix.ml.util.UserUtils;
import com.gartatix.ml.view.dialog.MyConfirmDialog;

/**
 * 我的钻石
 */

public class MyDiamondFragment extends BaseFragment {


    @BindView(R.id.tv_diamond)
    TextView tvDiamond;
    @BindView(R.id.tv_tixian)
    Button tvTixian;
    /**
     * Set in onCreateView and released in onDestroyView; it must be unbound once per created view.
     */
    Unbinder unbinder;
    private int robotType;

    @Override
    protected void initImmersionBar() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_diamond, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The wallet is fetched on every resume, so the count is reloaded whenever the fragment
        // becomes visible again.
        getUserWallet();

    }

    private void getUserWallet() {
        ApiManager.getUserWallet(UserUtils.getUserInfo().getUserId(), new SimpleCallback() {
            @Override
            public void onSuccess(String data) {
                UserWalletBean userWalletBean = GsonUtil.GsonToBean(data, UserWalletBean.class);
                if (userWalletBean != null && tvDiamond != null) {
                    //得到钻石，赋值
                    tvDiamond.setText(userWalletBean.getDiamond() + "");
                }
            }

            @Override
            public void onFailed(int errCode, String errMsg) {

            }

            @Override
            public void onBefore() {

            }

            @Override
            public void onAfter() {

            }
        });
    }

    /**
     * Unbinding after the view is destroyed nulls tvDiamond, so a wallet reply arriving later
     * finds a null field and skips the update.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    @Override
    public void initView() {
    }

    @Override
    public void initData() {
    }

    @OnClick(R.id.tv_tixian)
    public void onViewClicked() {
        UserInfoBean userInfo = UserUtils.getUserInfo();
        // With no stored user info the click does nothing.
        if (userInfo != null) {
            // only certified hosts may withdraw
            if (userInfo.getIsHost() != 1){
                new MyConfirmDialog(mActivity)
                        .builder()
                        .setMsg("您暂未认证，认证后可提现")
                        .setNegative("取消", null)
                        .setPositive("去认证", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PageManagerUtils.getInStance().toCertification(mActivity);
                            }
                        })
                        .show();

                // The return stops uncertified users from reaching WithdrawActivity after the
                // dialog is shown.
                return;
            }
            // Reached only when isHost equals 1.
            WithdrawActivity.start(mActivity);
        }
    }
}
