/*
 * First withdrawal screen: it loads the user's withdrawable money and diamond balance, and lets
 * the user go on to the second step only when the money is at least 200. initData() puts
 * emptyLayout in its loading state, requests the info, parses it into withdrawBean and then shows
 * the content. On failure it toasts and shows an error state whose retry runs initData() again.
 * Tapping submit parses withdrawBean's money as a number and either starts Withdraw2Activity with
 * that text or shows a dialog.
 */
package com.gartatix.ml.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartatix.ml.R;
import com.gartatix.ml.api.ApiManager;
import com.gartatix.ml.api.SimpleCallback;
import com.gartatix.ml.bean.WithdrawBean;
import com.gartatix.ml.ui.activity.base.BaseActivity;
import com.gartatix.ml.util.GsonUtil;
import com.gartatix.ml.view.LoadingEmptyLayout;
import com.gartatix.ml.view.dialog.MyConfirmDialog;

public class WithdrawActivity extends BaseActivity {

    @BindView(R.id.topbar)
    View topbar;
    @BindView(R.id.layout_topbar_iv_left)
    ImageView layoutTopbarIvLeft;
    @BindView(R.id.layout_topbar_tv_title)
    TextView layoutTopbarTvTitle;
    @BindView(R.id.tv_diamond)
    TextView tvDiamond;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_tixian)
    Button tvTixian;
    @BindView(R.id.emptyLayout)
    LoadingEmptyLayout emptyLayout;

    /**
     * Result of the last successful info request. The submit click reads its money, both for the
     * threshold check and as the amount passed on.
     */
    private WithdrawBean withdrawBean;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.transparentStatusBar().statusBarView(R.id.topbar).statusBarDarkFont(true).init();
    }

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, WithdrawActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        emptyLayout.showLoading();
        ApiManager.getWithdrawInfo(new SimpleCallback() {
            @Override
            public void onSuccess(String data) {
                withdrawBean = GsonUtil.GsonToBean(data, WithdrawBean.class);
                // When parsing gives null, neither the labels nor the layout state change, so the
                // loading state stays on screen.
                if (withdrawBean != null) {
                    tvMoney.setText(withdrawBean.getMoney() + "元");
                    tvDiamond.setText(withdrawBean.getDiamond() + "钻石");
                    emptyLayout.showContent();
                }
            }

            @Override
            public void onFailed(int errCode, String msg) {

                showToast(msg);
                // The retry listener calls initData() again, which switches the layout back to
                // loading and repeats the request.
                emptyLayout.showError("", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        initData();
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
    public void initView() {
        layoutTopbarTvTitle.setText("提现申请");
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_withdraw;
    }


    @OnClick({R.id.layout_topbar_iv_left, R.id.tv_tixian})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_topbar_iv_left:
                finish();
                break;
            case R.id.tv_tixian:
                // Money arrives as text and is compared as a double. For example, "199.5" falls
                // below 200 and opens the dialog, while "200" passes and is forwarded unchanged.
                if (Double.valueOf(withdrawBean.getMoney()) >= 200) {
                    Withdraw2Activity.start(withdrawBean.getMoney(), this);
                } else {
                    // Info dialog with one confirm button and no action attached.
                    new MyConfirmDialog(this).builder()
                            .setMsg("金额未满200元，尚不可提现")
                            .setPositive("确定", null)
                            .show();
                }
                break;
        }
    }
}
