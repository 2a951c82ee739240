/*
 * Shows the user's gold, taken from the wallet's getDeposit(), in tvGold, and opens
 * BuyGoldActivity from tv_recharge. Views are bound in onCreateView and unbound in onDestroyView,
 * and the wallet is fetched again on each onResume. A reply that arrives after unbinding is
 * dropped because tvGold is null by then.
 */
package com.gartatix.ml.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.gartatix.ml.R;
import com.gartatix.ml.api.ApiManager;
import com.gartatix.ml.api.SimpleCallback;
import com.gartatix.ml.bean.UserWalletBean;
import com.gartatix.ml.ui.activity.BuyGoldActivity;
import com.gartatix.ml.ui.fragment.base.BaseFragment;
import com.gartatix.ml.util.GsonUtil;
import com.gartatix.ml.util.UserUtils;

/**
 * 我的金币
 */

public class MyGoldFragment extends BaseFragment {


    @BindView(R.id.tv_gold)
    TextView tvGold;
    @BindView(R.id.tv_recharge)
    TextView tvRecharge;
    /**
     * Holds the binding created in onCreateView so that onDestroyView can release it.
     */
    Unbinder unbinder;

    @Override
    protected void initImmersionBar() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_gold, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetching on every resume means the gold shown is reloaded whenever the fragment
        // becomes visible again.
        getUserWallet();
    }

    /**
     * After unbinding tvGold is null, so a wallet reply arriving later must check it first.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void getUserWallet() {
        ApiManager.getUserWallet(UserUtils.getUserInfo().getUserId(), new SimpleCallback() {
            @Override
            public void onSuccess(String data) {
                UserWalletBean userWalletBean = GsonUtil.GsonToBean(data, UserWalletBean.class);
                // The early return covers both a reply that arrives after onDestroyView and a
                // missing bean.
                if (tvGold == null || userWalletBean == null) {
                    return;
                }
                //得到金币，赋值
                tvGold.setText(userWalletBean.getDeposit() + "");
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


    @Override
    public void initView() {
    }

    @Override
    public void initData() {
    }

    @OnClick(R.id.tv_recharge)
    public void onViewClicked() {
        //买金币页面
        BuyGoldActivity.start(mActivity);
    }
}
