/*
 * Second step of a withdrawal: it shows the amount passed in by the caller, collects an Alipay
 * account and the name on it, and submits them. start() puts the amount in the "money" extra.
 * initView() reads it back into the money field, and withdraw() later sends that field with the
 * current user's id from UserUtils. The submit button runs withdraw(), which checks both inputs
 * before any request is made. On success it toasts and returns to the main screen through
 * ActivityStack; on failure it toasts the server's message.
 */
package com.gartatix.ml.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartatix.ml.R;
import com.gartatix.ml.api.ApiManager;
import com.gartatix.ml.api.SimpleCallback;
import com.gartatix.ml.ui.activity.base.BaseActivity;
import com.gartatix.ml.util.ActivityStack;
import com.gartatix.ml.util.KeyboardUtils;
import com.gartatix.ml.util.TextUtil;
import com.gartatix.ml.util.UserUtils;

/**
 * 二次确认提现界面
 */

public class Withdraw2Activity extends BaseActivity {


    @BindView(R.id.topbar)
    View topbar;
    @BindView(R.id.layout_topbar_iv_left)
    ImageView layoutTopbarIvLeft;
    @BindView(R.id.layout_topbar_tv_title)
    TextView layoutTopbarTvTitle;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.et_alipay)
    EditText etAlipay;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_tixian)
    Button tvTixian;

    /**
     * Amount sent with the request, as text. initView() overwrites it with the "money" extra, so
     * the "0" default only holds before then.
     */
    private String money = "0";

    private void withdraw() {
        String alipay = etAlipay.getText().toString().trim();
        String name = etName.getText().toString().trim();
        // Both checks run on trimmed text, so an entry of only spaces is rejected like an empty
        // one. The first missing field stops the method before any request.
        if (TextUtil.isNull(alipay)) {
            showToast("请填写支付宝账号");
            return;
        }
        if (TextUtil.isNull(name)) {
            showToast("请填写支付宝认证姓名");
            return;
        }

        // onBefore and onAfter wrap the request in a loading dialog, so the dialog is shown for
        // the length of the call whether it succeeds or fails.
        ApiManager.withdraw(UserUtils.getUserInfo().getUserId(), money, alipay, name, new SimpleCallback() {
            @Override
            public void onSuccess(String data) {
                showToast("申请成功");
                ActivityStack.returnToMain();
            }

            @Override
            public void onFailed(int errCode, String msg) {
                showToast(msg);
            }

            @Override
            public void onBefore() {
                showLoadingDialog("提交中");
            }

            @Override
            public void onAfter() {
                dismissLoadingDialog();
            }
        });

    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.transparentStatusBar().statusBarView(R.id.topbar).statusBarDarkFont(true).init();
    }

    /**
     * The amount is passed as text and shown unchanged with the yuan suffix, so "250" is displayed
     * as "250元".
     */
    public static void start(String money, Activity activity) {
        Intent intent = new Intent(activity, Withdraw2Activity.class);
        intent.putExtra("money", money);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        layoutTopbarTvTitle.setText("支付宝提现");
        money = getIntent().getStringExtra("money");
        tvMoney.setText(money + "元");
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_withdraw2;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides the soft keyboard when the screen is destroyed, using the submit button as the
        // anchor view. The back icon does the same before finishing.
        KeyboardUtils.hideKeyboard(tvTixian);
    }

    @OnClick({R.id.layout_topbar_iv_left, R.id.tv_tixian})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_topbar_iv_left:
                KeyboardUtils.hideKeyboard(tvTixian);
                finish();
                break;
            case R.id.tv_tixian:
                withdraw();
                break;
        }
    }
}
