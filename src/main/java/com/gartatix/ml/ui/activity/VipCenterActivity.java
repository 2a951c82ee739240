/*
 * Shows the VIP center screen. initData fills the profile card from the cached UserInfoBean and
 * asks the presenter for VIP info. initView wires the price list, whose adapter remembers the
 * selected row. onViewClicked sends the chosen pay type and the selected row's vip id to the
 * presenter, which reports back through the IView methods: switching the loading and error layout,
 * or setting the selected row. A PayResultEvent handled on the main thread refreshes the user info
 * and, if the user is now VIP, switches the card to the VIP labels.
 */
package com.gartatix.ml.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gartatix.ml.R;
import com.gartatix.ml.bean.UserInfoBean;
import com.gartatix.ml.contract.VipCenterContract;
import com.gartatix.ml.event.PayResultEvent;
import com.gartatix.ml.presenter.VipCenterPresenter;
import com.gartatix.ml.ui.activity.base.MVPBaseActivity;
import com.gartatix.ml.ui.adapter.VipPriceAdapter;
import com.gartatix.ml.util.KeyboardUtils;
import com.gartatix.ml.util.ToastUtils;
import com.gartatix.ml.util.UserUtils;
import com.gartatix.ml.util.adapter.MultiItemTypeAdapter;
import com.gartatix.ml.view.HeaderView;
import com.gartatix.ml.view.LoadingEmptyLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述 我的vip页面
 */
public class VipCenterActivity extends MVPBaseActivity<VipCenterContract.IView, VipCenterPresenter> implements VipCenterContract.IView {

    @BindView(R.id.layout_topbar_iv_left)
    ImageView layoutTopbarIvLeft;
    @BindView(R.id.layout_topbar_tv_title)
    TextView layoutTopbarTvTitle;
    @BindView(R.id.layout_topbar_tv_right)
    TextView layoutTopbarTvRight;
    @BindView(R.id.topbar)
    View topbar;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.rv_price)
    RecyclerView rvPrice;
    @BindView(R.id.emptyLayout)
    LoadingEmptyLayout emptyLayout;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.tv_recharge)
    Button tvRecharge;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.tv_isvip)
    TextView tvIsvip;
    @BindView(R.id.tv_novip)
    TextView tvNovip;
    @BindView(R.id.iv_wx)
    ImageView ivWx;
    @BindView(R.id.iv_ali)
    ImageView ivAli;
    @BindView(R.id.ll_bg)
    LinearLayout llBg;
    @BindView(R.id.header)
    HeaderView header;

    /**
     * Set by the iv_ali and iv_wx clicks and read only when recharge is tapped; it starts at 1,
     * the same value the iv_ali click sets.
     */
    private int payType = 1;//1：支付宝支付 2：微信支付

    /**
     * Created lazily by getPresenter, so initView, initData, the retry handler and the click
     * handler all share one instance.
     */
    VipCenterPresenter vipCenterPresenter;

    private VipPriceAdapter vipPriceAdapter;

    /**
     * Delegates to VipListActivity.startActivity with the given activity.
     */
    public static void start(Activity activity){
        VipListActivity.startActivity(activity);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Makes the status bar transparent, uses the topbar view to fill the status bar area, and
        // switches to dark status bar icons.
        mImmersionBar.transparentStatusBar()
                .statusBarView(R.id.topbar)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected VipCenterPresenter getPresenter() {
        // The null check makes repeated calls return the same presenter instead of building a new
        // one per call.
        if (vipCenterPresenter==null){
            vipCenterPresenter=new VipCenterPresenter(this);
        }
        return vipCenterPresenter;
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_vip_center;
    }

    @Override
    public void initData() {
        // The loading state stays until the presenter calls showContent or showError.
        emptyLayout.showLoading();
        UserInfoBean userInfoBean=UserUtils.getUserInfo();
        // With no cached user the card keeps its layout defaults and only the VIP info request
        // runs.
        if (userInfoBean!=null){
            // An isVip of 1 selects the gold background and a "remaining N days" label built from
            // getVipDate; any other value shows the non-VIP label instead.
            if (userInfoBean.getIsVip()==1){
                llBg.setBackgroundResource(R.mipmap.mypurse_gold);
                tvIsvip.setVisibility(View.VISIBLE);
                tvNovip.setVisibility(View.GONE);
                tvIsvip.setText("剩余"+userInfoBean.getVipDate()+"天");
            }else {
                llBg.setBackgroundResource(R.mipmap.mypurse_vip);
                tvIsvip.setVisibility(View.GONE);
                tvNovip.setVisibility(View.VISIBLE);
            }
            header.setHeader(userInfoBean.getIcon());
            tvNickname.setText(userInfoBean.getNickName());
            // An age of 0 is displayed as "20"; for example an age of 25 displays "25".
            tvAge.setText(userInfoBean.getAge()==0?"20":userInfoBean.getAge()+"");
            // Sex 1 uses the boy badge and getvGrade; every other value, 0 included, uses the girl
            // badge and getmGrade.
            if (userInfoBean.getSex()==1){
                tvAge.setBackgroundResource(R.drawable.find_boy);
                tvLevel.setBackgroundResource(R.mipmap.bg_hao);
                tvLevel.setText(userInfoBean.getvGrade());
            }else {
                tvAge.setBackgroundResource(R.drawable.find_girl);
                tvLevel.setBackgroundResource(R.mipmap.bg_mei);
                tvLevel.setText(userInfoBean.getmGrade());
            }
        }
        getPresenter().getVipInfo();
    }

    @Override
    public void initView() {
        layoutTopbarTvTitle.setText("VIP中心");
        // The presenter supplies the adapter, and getVipPriceBean later looks up rows by the
        // adapter's selected position.
        vipPriceAdapter= getPresenter().initVipPriceAdapter();

        // Turns off the list's own nested scrolling so it scrolls together with its parent.
        rvPrice.setNestedScrollingEnabled(false);
        rvPrice.setLayoutManager(new LinearLayoutManager(this));
        rvPrice.setAdapter(vipPriceAdapter);
        vipPriceAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Stores the tapped row as the selected plan and redraws all rows so the previous
                // highlight clears; recharge reads this position.
                vipPriceAdapter.setPos(position);
                vipPriceAdapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

    }

    /**
     * Delivered on the main thread, so the view updates below need no thread switch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PayResultEvent payResultEvent){
        if (payResultEvent.isSuccess()){
            showToast("支付成功");
            showLoadingDialog("加载中");
            // Refreshes the user info after a successful payment; the card switches to the VIP
            // labels only when the refreshed flag is 1.
            UserUtils.updateUserInfo(new UserUtils.UserInfoListener() {
                @Override
                public void onSucess(UserInfoBean userInfo) {
                    dismissLoadingDialog();
                    if (UserUtils.getUserInfo().getIsVip() == 1) {
                        tvIsvip.setVisibility(View.VISIBLE);
                        tvNovip.setVisibility(View.GONE);
                        tvIsvip.setText("剩余" + UserUtils.getUserInfo().getVipDate() + "天");
                    }
                }

                @Override
                public void onFailed(int code, String error) {
                    dismissLoadingDialog();
                    showToast(error);
                }
            });
        }else {
            showToast(payResultEvent.getMsg());
        }
        // Runs after both success and failure.
        KeyboardUtils.hideKeyboard(tvNickname);
    }

    @Override
    public void showError() {
        // Tapping retry shows loading again and repeats the same getVipInfo request.
        emptyLayout.showError("", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                emptyLayout.showLoading();
                getPresenter().getVipInfo();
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
    public void showToast(String msg) {
        ToastUtils.showToast(this,msg);
    }

    @Override
    public void notifyDataset(int pos) {
        vipPriceAdapter.setPos(pos);
        vipPriceAdapter.notifyDataSetChanged();
    }

    @Override
    public void dissmissLoading() {
        dismissLoadingDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and hooks up the @OnClick handler through
        // VipCenterActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.layout_topbar_iv_left, R.id.tv_recharge,R.id.iv_ali, R.id.iv_wx})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_topbar_iv_left:
                finish();
                break;
            case R.id.tv_recharge:
                showLoadingDialog("加载中");
                // Looks up the price bean at the adapter's selected position and sends its vip id
                // with payType; dissmissLoading is the view callback that closes this dialog.
                getPresenter().getPayInfo(payType,getPresenter().getVipPriceBean(vipPriceAdapter.getPos()).getVipId());
                break;
            case R.id.iv_ali:
                // Records the choice and swaps the two icons so the tapped one shows its "2"
                // selected image.
                payType = 1;
                ivWx.setImageResource(R.mipmap.pay_wx);
                ivAli.setImageResource(R.mipmap.pay_ali2);
                break;
            case R.id.iv_wx:
                payType = 2;
                ivWx.setImageResource(R.mipmap.pay_wx2);
                ivAli.setImageResource(R.mipmap.pay_ali);
                break;
        }
    }

}
