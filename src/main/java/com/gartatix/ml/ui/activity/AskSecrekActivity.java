/*
 * Screen where the signed-in user writes a private question to another user. Start checks the
 * target id and passes it in the intent. initData reads it back, requests both users' profiles to
 * fill the two header cards, and attaches a character counter to the input. Submitting first
 * rejects blank text, then fetches the user's wallet. It opens the top-up hint when the deposit is
 * below 10; otherwise it posts the question and closes the screen if that succeeds.
 */
package com.gartatix.ml.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartatix.ml.R;
import com.gartatix.ml.api.OkgoRequest;
import com.gartatix.ml.api.ResultCodeCallback;
import com.gartatix.ml.api.ResultGsonCallback;
import com.gartatix.ml.base.WCBaseActivity;
import com.gartatix.ml.bean.UserInfoBean;
import com.gartatix.ml.bean.UserWalletBean;
import com.gartatix.ml.common.GlideUtils;
import com.gartatix.ml.ui.fragment.TopUpHintFragment;
import com.gartatix.ml.util.SPUtils;
import com.gartatix.ml.util.UserUtils;
import com.gartatix.ml.view.CircleImageView;

public class AskSecrekActivity extends WCBaseActivity {
    /**
     * Intent extra key written by Start and read back in initData.
     */
    public static final String OTHERUSERID = "otherUserId";
    @BindView(R.id.iv_user_icon1)
    CircleImageView ivUserIcon1;
    @BindView(R.id.iv_vip_icon1)
    ImageView ivVipIcon1;
    @BindView(R.id.tv_user_name1)
    TextView tvUserName1;
    @BindView(R.id.tv_sex1)
    TextView tvSex1;
    @BindView(R.id.tv_value1)
    TextView tvValue1;
    @BindView(R.id.iv_user_icon2)
    CircleImageView ivUserIcon2;
    @BindView(R.id.iv_vip_icon2)
    ImageView ivVipIcon2;
    @BindView(R.id.tv_user_name2)
    TextView tvUserName2;
    @BindView(R.id.tv_sex2)
    TextView tvSex2;
    @BindView(R.id.tv_value2)
    TextView tvValue2;
    @BindView(R.id.et_ask_secrek)
    EditText etAskSecrek;
    @BindView(R.id.tv_content_lenght)
    TextView tvContentLenght;
    @BindView(R.id.bt_ask_commint)
    Button btAskCommint;
    private GlideUtils glideUtils;
    /**
     * Id of the user being asked; it stays empty until initData reads the extra.
     */
    private String otherUserId = "";

    //打开
    public static void Start(Activity a, String otherUserId) {
        // An empty id opens nothing. An id equal to the signed-in user's id shows a toast instead,
        // so the screen is never opened for oneself.
        if (TextUtils.isEmpty(otherUserId)) return;
        if (otherUserId.equals(UserUtils.getUserInfo().getUserId())) {
            Toast.makeText(a, "不能自己问自己", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent i = new Intent(a, AskSecrekActivity.class);
        i.putExtra(OTHERUSERID, otherUserId);
        a.startActivity(i);
    }

    @Override
    public int getlayout() {
        return R.layout.activity_ask_secrek;
    }

    @Override
    public void initData() {
        statusBarDarkFont(findViewById(R.id.fl_bar));
        glideUtils = GlideUtils.getInstance();
        // Reads the extra that Start put in the launching intent.
        otherUserId = getStringValue(OTHERUSERID);
        // The two profile requests are independent. Each fills its own card when its response
        // arrives, in whichever order they come back.
        getMyInfo();
        getOtherInfo(otherUserId);
        initView();
    }

    private void initView() {

        etAskSecrek.addTextChangedListener(new TextWatcher() {


            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts the raw length, including spaces. Submission trims the text, so the
                // counter can show a number while the input still counts as empty.
                tvContentLenght.setText(String.valueOf(s.length()));
            }
        });
    }

    private void getMyInfo() {

        // The user's own profile is looked up by the id stored under "user_id" in SPUtils.
        String userId = (String) SPUtils.getParam("user_id", "");
        OkgoRequest.getUserInfo(userId, new ResultGsonCallback<UserInfoBean>(UserInfoBean.class) {
            @Override
            public void onResultObject(UserInfoBean obj) {
                initMyInfo(obj);
            }
        });
    }

    private void getOtherInfo(String otherUserId) {
        OkgoRequest.getUserInfo(otherUserId, new ResultGsonCallback<UserInfoBean>(UserInfoBean.class) {
            @Override
            public void onResultObject(UserInfoBean obj) {
                initOtherInfo(obj);
            }
        });
    }

    /**
     * isVip equal to 1 shows the badge and an orange name; otherwise the badge is INVISIBLE, which
     * keeps its layout space, and the name is black. sex equal to 1 shows vGrade on the bg_hao
     * background; any other value shows mGrade on bg_mei.
     */
    private void initOtherInfo(UserInfoBean obj) {
        glideUtils.loadImg(obj.getIcon(), ivUserIcon2);
        ivVipIcon2.setVisibility(obj.getIsVip() == 1 ? View.VISIBLE : View.INVISIBLE);
        int colorId = ContextCompat.getColor(this, obj.getIsVip() == 1 ? R.color.orange3 : android.R.color.black);
        tvUserName2.setTextColor(colorId);
        tvUserName2.setText(obj.getNickName());
        tvSex2.setText(String.valueOf(obj.getAge()));
        if (obj.getSex() == 1) {// 1男
            tvSex2.setBackgroundResource(R.mipmap.bg_man);
            tvValue2.setText(obj.getvGrade());
            tvValue2.setBackgroundResource(R.mipmap.bg_hao);
        } else {
            tvSex2.setBackgroundResource(R.mipmap.bg_woman);
            tvValue2.setText(obj.getmGrade());
            tvValue2.setBackgroundResource(R.mipmap.bg_mei);
        }

    }

    /**
     * Same rules as initOtherInfo for the user's own card, except that the name colour is left as
     * the layout sets it.
     */
    private void initMyInfo(UserInfoBean obj) {
        glideUtils.loadImg(obj.getIcon(), ivUserIcon1);
        ivVipIcon1.setVisibility(obj.getIsVip() == 1 ? View.VISIBLE : View.INVISIBLE);
        tvUserName1.setText(obj.getNickName());
        tvSex1.setText(String.valueOf(obj.getAge()));
        if (obj.getSex() == 1) {// 1男
            tvSex1.setBackgroundResource(R.mipmap.bg_man);
            tvValue1.setText(obj.getvGrade());
            tvValue1.setBackgroundResource(R.mipmap.bg_hao);
        } else {
            tvSex1.setBackgroundResource(R.mipmap.bg_woman);
            tvValue1.setText(obj.getmGrade());
            tvValue1.setBackgroundResource(R.mipmap.bg_mei);
        }
    }


    @OnClick({R.id.ll_back, R.id.iv_user_icon1, R.id.iv_user_icon2, R.id.bt_ask_commint})
    public void onViewClicked(View view) {
        // Both avatar ids are bound to this handler, but neither has a case, so tapping an avatar
        // does nothing.
        switch (view.getId()) {
            case R.id.ll_back:
                onBack();
                break;
            case R.id.bt_ask_commint:
                getUserWallet();
                break;
        }
    }

    private void getUserWallet() {


        // Trimmed so that input made only of whitespace is rejected before any network call.
        final String content = etAskSecrek.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            showInfo("请输入你要偷问的小秘密");
            return;
        }
        OkgoRequest.getUserWallet(UserUtils.getUserInfo().getUserId(), new ResultGsonCallback<UserWalletBean>(UserWalletBean.class) {
            @Override
            public void onResultObject(UserWalletBean userWallet) {
                // The threshold is inclusive on the paying side. A deposit of 9 opens the top-up
                // hint, while 10 or more sends the question.
                if (userWallet.getDeposit() < 10) {/*去充值提醒*/

                    TopUpHintFragment.start(AskSecrekActivity.this);
                } else {
                    commitAskSecrek(content);
                }
            }
        });
    }

    private void commitAskSecrek(String question) {
        String userId = (String) SPUtils.getParam("user_id", "");
        OkgoRequest.question(userId, question, otherUserId, new ResultCodeCallback() {
            @Override
            public void resultCode(boolean success, int code) {
                // On failure the screen stays open with the text intact, so the user can submit
                // again.
                showInfo(success ? "提问成功" : "提问失败");
                if (success) onBack();
            }
        });
    }

    private void onBack() {
        // Hides the keyboard before finishing so it does not stay up over the previous screen.
        hideSoftInputView(etAskSecrek);
        finish();
    }

}
