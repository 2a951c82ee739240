/*
 * Screen for buying gold coins: it lists price options, shows the current gold balance, and lets
 * the user pick a payment method before paying for an option. The work goes to BuyGoldPresenter,
 * created lazily by getPresenter, and the presenter calls back through the BuyGoldContract.IView
 * methods here to show content, errors, toasts and the balance. Tapping pay on a price row sends
 * the selected payType and that row's id to getPayInfo. The result arrives later as a
 * PayResultEvent, and a success triggers a new balance fetch; the balance is also fetched again on
 * every onResume.
 */
package com.gartatix.ml.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartatix.ml.R;
import com.gartatix.ml.contract.BuyGoldContract;
import com.gartatix.ml.event.PayResultEvent;
import com.gartatix.ml.presenter.BuyGoldPresenter;
import com.gartatix.ml.ui.activity.base.MVPBaseActivity;
import com.gartatix.ml.ui.adapter.GoldPriceAdapter;
import com.gartatix.ml.util.ToastUtils;
import com.gartatix.ml.view.LoadingEmptyLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BuyGoldActivity extends MVPBaseActivity<BuyGoldContract.IView,BuyGoldPresenter>implements BuyGoldContract.IView{

    @BindView(R.id.layout_topbar_iv_left)
    ImageView      layoutTopbarIvLeft;
    @BindView(R.id.layout_topbar_tv_left)
    TextView       layoutTopbarTvLeft;
    @BindView(R.id.layout_topbar_tv_title)
    TextView       layoutTopbarTvTitle;
    @BindView(R.id.layout_topbar_tv_right)
    TextView       layoutTopbarTvRight;
    @BindView(R.id.tv_gold)
    TextView       tvGold;
    @BindView(R.id.tv_alipay)
    TextView       tvAlipay;
    @BindView(R.id.tv_wchat)
    TextView       tvWchat;
    @BindView(R.id.line1)
    View           line1;
    @BindView(R.id.line2)
    View           line2;
    @BindView(R.id.rv_price)
    RecyclerView rvPrice;
    @BindView(R.id.emptyLayout)
    LoadingEmptyLayout emptyLayout;

    /**
     * Created by the first getPresenter call and reused after that; every use here goes through
     * getPresenter, so it is never read while still null.
     */
    private BuyGoldPresenter      buyGoldPresenter;
    private GoldPriceAdapter      goldPriceAdapter;
    /**
     * Only the two payment tabs change this, and it keeps its value between pay taps, so the
     * default applies until the other tab is chosen.
     */
    private int payType=1;      //支付方式，1：支付宝，2：wx
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.transparentStatusBar()
                .statusBarView(R.id.topbar)
                .statusBarDarkFont(true)
                .init();
    }

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, BuyGoldActivity.class));
    }

    @Override
    protected BuyGoldPresenter getPresenter() {
        if (buyGoldPresenter == null) {
            buyGoldPresenter = new BuyGoldPresenter(this);
        }
        return buyGoldPresenter;
    }

    @Override
    public void initData() {
        // The loading state stays until the presenter calls showContent or showError; getMoney
        // only updates tvGold.
        emptyLayout.showLoading();
        getPresenter().getGoldPrice();
        getPresenter().getMoney();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching the balance on each resume keeps it current after the user returns from another
        // screen.
        getPresenter().getMoney();
    }

    @Override
    public void initView() {
        layoutTopbarTvTitle.setText("金币充值");
        // The presenter supplies the adapter, and notifyDataset refreshes it when the presenter
        // asks.
        goldPriceAdapter = getPresenter().initAdapter();
        rvPrice.setNestedScrollingEnabled(false);
        rvPrice.setLayoutManager(new LinearLayoutManager(this));
        rvPrice.setAdapter(goldPriceAdapter);
        goldPriceAdapter.setPayListener(new GoldPriceAdapter.PayListener() {
            @Override
            public void onPay(int id) {
                // The dialog stays up until the presenter calls dissmissLoading.
                showLoadingDialog("加载中");
                getPresenter().getPayInfo(payType,id);
            }
        });
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_my_gold;
    }

    /**
     * Delivered on the main thread, so toasts and the dialog are shown directly. A success opens a
     * loading dialog while the balance is fetched again; a failure only shows the event's message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PayResultEvent event){
        if (event.isSuccess()){
            showToast("支付成功");
            showLoadingDialog("加载中");
            getPresenter().getMoney();
        }else {
            showToast(event.getMsg());
        }
    }
    @OnClick({R.id.layout_topbar_iv_left, R.id.tv_alipay, R.id.tv_wchat,R.id.layout_topbar_tv_left
    ,R.id.layout_topbar_tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The back icon and the back text both close the screen.
            case R.id.layout_topbar_tv_left:
            case R.id.layout_topbar_iv_left:
                finish();
                break;
            // Choosing a method recolors both tabs and both underlines, so only the chosen pair
            // uses colorPrimary and the other goes gray.
            case R.id.tv_alipay:
                payType=1;
                tvAlipay.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
                tvWchat.setTextColor(ContextCompat.getColor(this, R.color.gray_32));
                line1.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
                line2.setBackgroundColor(ContextCompat.getColor(this, R.color.gray_CC));
                break;
            case R.id.tv_wchat:
                payType=2;
                tvAlipay.setTextColor(ContextCompat.getColor(this, R.color.gray_32));
                tvWchat.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
                line1.setBackgroundColor(ContextCompat.getColor(this, R.color.gray_CC));
                line2.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
                break;
            default:
                break;
        }
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showToast(this, msg);
    }

    @Override
    public void showError() {
        // Retrying from the error view reloads only the price list, not the balance.
        emptyLayout.showError("", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                emptyLayout.showLoading();
                getPresenter().getGoldPrice();
            }
        });
    }

    @Override
    public void showContent() {
        emptyLayout.showContent();
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void notifyDataset() {
        goldPriceAdapter.notifyDataSetChanged();
    }

    @Override
    public void dissmissLoading() {
        dismissLoadingDialog();
    }

    @Override
    public void showMoney(int gold) {
        // A negative balance is ignored, which leaves the previous text in tvGold.
        if (gold<0)return;
        tvGold.setText(gold+"");
    }

}
