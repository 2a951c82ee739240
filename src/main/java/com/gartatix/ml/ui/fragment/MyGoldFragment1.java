/*
 * Shows the user's profile, wallet balance and a two-column grid of gold top-up prices, and starts
 * an Alipay or WeChat payment for the selected price. newInstance stores robotType in the
 * arguments; initData reads it and calls getGoldPrice, which fills the profile views and then
 * getPrice, whose success callback needs the adapter that initView creates. onResume refreshes the
 * balance. A tap on a payment icon requests pay info for the adapter's selected price and hands it
 * to PayUtils. A PayResultEvent on EventBus reloads prices and, on success, the balance.
 */
package com.gartatix.ml.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.gartatix.ml.R;
import com.gartatix.ml.api.ApiManager;
import com.gartatix.ml.api.SimpleCallback;
import com.gartatix.ml.bean.GoldPriceBean;
import com.gartatix.ml.bean.UserInfoBean;
import com.gartatix.ml.bean.UserWalletBean;
import com.gartatix.ml.event.PayResultEvent;
import com.gartatix.ml.ui.activity.VipCenterActivity;
import com.gartatix.ml.ui.adapter.GoldPriceAdapter2;
import com.gartatix.ml.ui.fragment.base.BaseFragment;
import com.gartatix.ml.util.DensityUtil;
import com.gartatix.ml.util.GsonUtil;
import com.gartatix.ml.util.KeyboardUtils;
import com.gartatix.ml.util.PayUtils;
import com.gartatix.ml.util.TextUtil;
import com.gartatix.ml.util.UserUtils;
import com.gartatix.ml.util.VersionUtils;
import com.gartatix.ml.util.adapter.MultiItemTypeAdapter;
import com.gartatix.ml.util.glide.GlideUtil;
import com.gartatix.ml.util.log.Log;
import com.gartatix.ml.util.recyclerview.GridSpacingItemDecoration;
import com.gartatix.ml.view.CircleImageView;
import com.gartatix.ml.view.LoadingEmptyLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描    述：充值
 */

public class MyGoldFragment1 extends BaseFragment {
    @BindView(R.id.rv_gold)
    RecyclerView rvGold;
    @BindView(R.id.emptyLayout)
    LoadingEmptyLayout emptyLayout;
    @BindView(R.id.tv_mygold)
    TextView tvMygold;
    @BindView(R.id.civ_header)
    CircleImageView civHeader;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_wx)
    ImageView ivWx;
    @BindView(R.id.iv_ali)
    ImageView ivAli;
    @BindView(R.id.iv_vip)
    ImageView ivVip;
    @BindView(R.id.iv_svip)
    ImageView ivSvip;
    @BindView(R.id.iv_ssvip)
    ImageView ivSsvip;
    Unbinder unbinder;

    private GoldPriceAdapter2 goldPriceAdapter;
    /**
     * The same list instance is handed to the adapter, so it is cleared and refilled in place
     * rather than replaced, and the adapter's selected position indexes straight into it.
     */
    private List<GoldPriceBean> priceBeanList = new ArrayList<>();
    /**
     * 1 for Alipay, 2 for WeChat, as the getPayInfo doc states; onViewClicked sets it before each
     * request.
     */
    private int payType = 1;
    /**
     * Stays 1 when there are no arguments or the key is absent; it is sent with every pay-info
     * request.
     */
    private int robotType = 1;

    /**
     * Passing robotType through the arguments Bundle lets the value come back when the system
     * recreates the fragment.
     */
    public static MyGoldFragment1 newInstance(int robotType) {
        Bundle args = new Bundle();
        MyGoldFragment1 fragment = new MyGoldFragment1();
        args.putInt("robotType", robotType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Empty: this fragment does nothing in this hook.
     */
    @Override
    protected void initImmersionBar() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_gold2, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Paired with the unregister in onDestroyView, so events arrive only while the view and
        // its bindings exist.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void initData() {
        Bundle arg = getArguments();
        if (arg != null) {
            // Falls back to 1 when the key is missing.
            robotType = arg.getInt("robotType", 1);
        }
        getGoldPrice();
    }

    @Override
    public void initView() {
        goldPriceAdapter = new GoldPriceAdapter2(mContext, R.layout.item_rv_gold, priceBeanList);
        // Nested scrolling is turned off so the grid does not take scroll gestures on its own.
        rvGold.setNestedScrollingEnabled(false);
        rvGold.setLayoutManager(new GridLayoutManager(mContext, 2));
        // Two columns with 10 dp spacing converted to pixels for the current screen density.
        rvGold.addItemDecoration(new GridSpacingItemDecoration(2, DensityUtil.dip2px(10, mContext), false));
        rvGold.setAdapter(goldPriceAdapter);

        goldPriceAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The tapped position becomes the selection, and a full redraw lets the highlight
                // move; onViewClicked later reads this position to pick the coinId.
                goldPriceAdapter.setPos(position);
                goldPriceAdapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    //获取余额
    private void getUserWallet() {
        // UserUtils.getUserInfo() is dereferenced here without the null check that getGoldPrice
        // uses.
        ApiManager.getUserWallet(UserUtils.getUserInfo().getUserId(), new SimpleCallback() {
            @Override
            public void onSuccess(String data) {
                UserWalletBean userWalletBean = (UserWalletBean) GsonUtil.GsonToBean(data, UserWalletBean.class);
                if (userWalletBean == null || tvMygold == null) {
                    return;
                }
                int count = userWalletBean.getDeposit();
                // A negative deposit is shown as 0: -5 gives "0", while 120 gives "120".
                tvMygold.setText(count >= 0 ? count + "" : "0");
            }

            @Override
            public void onFailed(int code, String msg) {
                showToast(msg);
            }

            @Override
            public void onBefore() {

            }

            @Override
            public void onAfter() {
                // Closes the dialog that onEvent opens after a successful payment; on the onResume
                // path no dialog was opened, but the call is still made.
                dismissLoadingDialog();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The balance is re-fetched on every resume, so it is current each time the screen comes
        // back to the front.
        getUserWallet();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PayResultEvent event) {
        // The price list is reloaded whether the payment succeeded or failed.
        getPrice();
        if (event.isSuccess()) {
            showToast("支付成功");
            showLoadingDialog("加载中");
            getUserWallet();
        } else {
            Log.e(event.getMsg());
            showToast(event.getMsg());
        }
        // tvMygold serves only as the window anchor for hiding the soft keyboard.
        KeyboardUtils.hideKeyboard(tvMygold);
    }

    public void getGoldPrice() {
        // The loading state stays until getPrice's callback calls showContent or showError; if the
        // response data is empty, neither runs and loading remains.
        emptyLayout.showLoading();
        UserInfoBean userInfoBean = UserUtils.getUserInfo();
        if (userInfoBean != null) {
            GlideUtil.loadUserHeaderImage(userInfoBean.getIcon(), mContext, civHeader);
            tvName.setText(userInfoBean.getNickName());
            // For each membership flag, the value 1 picks the coloured icon and any other value
            // picks the gray one.
            ivVip.setImageResource(userInfoBean.getIsVip() == 1 ? R.mipmap.vip : R.mipmap.vip_gray);
            ivSsvip.setImageResource(userInfoBean.getIsSvip() == 1 ? R.mipmap.vip_z : R.mipmap.vip_z_gray);
            ivSvip.setImageResource(userInfoBean.getIsPlatinumVip() == 1 ? R.mipmap.vip_b : R.mipmap.vip_b_gray);
        }
        getPrice();
    }

    /**
     * 获取充值列表
     */
    private void getPrice() {
        ApiManager.getGoldPrice(new SimpleCallback() {
            @Override
            public void onSuccess(String data) {
                // Empty data leaves the list unchanged, and a null emptyLayout means the view is
                // gone, so the bindings can no longer be used.
                if (TextUtil.isNull(data) || emptyLayout == null) {
                    return;
                }
                List<GoldPriceBean> goldPriceBean = GsonUtil.GsonToList(data, GoldPriceBean.class);
                // Clearing and refilling keeps the list object the adapter holds, so
                // notifyDataSetChanged sees the new items.
                priceBeanList.clear();
                priceBeanList.addAll(goldPriceBean);
                goldPriceAdapter.notifyDataSetChanged();
                emptyLayout.showContent();
            }

            @Override
            public void onFailed(int code, String msg) {
                if (emptyLayout == null) {
                    return;
                }
                showToast(msg);
                // The retry handler calls getGoldPrice rather than getPrice, so it shows loading
                // again and refreshes the profile views too.
                emptyLayout.showError("", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getGoldPrice();
                    }
                });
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
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 支付类型-1. 支付宝 2. 微信
     */
    public void getPayInfo(int payType, int payId) {
        // The payType parameter shadows the field; robotType and the app's version name travel
        // with the request.
        ApiManager.getPayInfo(payType, 1, payId, VersionUtils.getVersionName(mActivity), robotType, 1, new SimpleCallback() {
            @Override
            public void onSuccess(String data) {
                PayUtils.getInstance().pay(mActivity, payType, data);
            }

            @Override
            public void onFailed(int code, String msg) {
                showToast(msg);
            }

            @Override
            public void onBefore() {

            }

            @Override
            public void onAfter() {
                dismissLoadingDialog();
            }
        });
    }

    @OnClick({R.id.iv_wx, R.id.iv_ali})
    public void onViewClicked(View view) {
        // Without a loaded list there is no price to index, so taps are ignored.
        if (priceBeanList.isEmpty()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_wx:
                payType = 2;
                showLoadingDialog("加载中");
                // Reads the price at the adapter's selected position; a payment only starts after a
                // price list has loaded.
                getPayInfo(payType, priceBeanList.get(goldPriceAdapter.getPos()).getCoinId());
                break;
            case R.id.iv_ali:
                // Alipay uses payType 1, matching the mapping in the getPayInfo doc.
                payType = 1;
                showLoadingDialog("加载中");
                getPayInfo(payType, priceBeanList.get(goldPriceAdapter.getPos()).getCoinId());
                break;
        }
    }

    @OnClick({R.id.iv_vip, R.id.iv_svip})
    public void onViewClicked2(View view) {
        // Both icons open the same VIP center; ivSsvip has no click handler.
        switch (view.getId()) {
            case R.id.iv_vip:
                VipCenterActivity.start(mActivity);
                break;
            case R.id.iv_svip:
                VipCenterActivity.start(mActivity);
                break;
            default:
        }
    }
}
