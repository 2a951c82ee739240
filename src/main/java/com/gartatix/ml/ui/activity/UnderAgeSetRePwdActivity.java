/*
 * Second step of setting the code: the user retypes the four characters into the same box layout,
 * and the entry is compared with the code received as the "pwd" extra. Focus handling matches the
 * first screen: a one-character box advances focus, and delete on an empty box steps back using
 * the pre-change length stored in the tag. On a match, the code and the current user's id are sent
 * through ApiManager.getMinorMode. On success the enabled flag is saved locally and RESULT_OK is
 * returned to the first screen, which then closes too; on failure the message is shown and the
 * screen stays.
 */
package com.gartatix.ml.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartatix.ml.R;
import com.gartatix.ml.api.ApiManager;
import com.gartatix.ml.api.SimpleCallback;
import com.gartatix.ml.ui.activity.base.BaseActivity;
import com.gartatix.ml.util.ToastUtils;
import com.gartatix.ml.util.UnderAgeUtil;
import com.gartatix.ml.util.UserUtils;

public class UnderAgeSetRePwdActivity extends BaseActivity {

    @BindView(R.id.et_pwd_1)
    EditText et_pwd_1;
    @BindView(R.id.et_pwd_2)

    EditText et_pwd_2;
    @BindView(R.id.et_pwd_3)
    EditText et_pwd_3;
    @BindView(R.id.et_pwd_4)
    EditText et_pwd_4;
    @BindView(R.id.tv_title)
    TextView tv_title;

    /**
     * Filled from the intent in initData; onClickView calls pwd.equals, so this screen must be
     * started through startFoResult, which supplies the extra.
     */
    String pwd;

    /**
     * Request code 100 matches the case handled in the first screen's onActivityResult.
     */
    public static void startFoResult(Activity activity, String pwd) {
        Intent intent = new Intent(activity, UnderAgeSetRePwdActivity.class);
        intent.putExtra("pwd", pwd);
        activity.startActivityForResult(intent, 100);

    }

    @Override
    public int setLayoutId() {
        // Same layout as the first screen; only the title text is replaced in initView.
        return R.layout.activity_unader_age_pwd;
    }

    @Override
    public void initData() {
        pwd = getIntent().getStringExtra("pwd");
    }

    @Override
    public void initView() {
        // The title is overwritten with a prompt to enter the code again, which is the only visual
        // difference from the first step.
        tv_title.setText("再次输入");
        // Each watcher advances focus once its box holds exactly one character and stores the
        // pre-change length in the tag.
        et_pwd_1.addTextChangedListener(new PwdTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().length() == 1) {
                    et_pwd_2.requestFocus();
                }
                et_pwd_1.setTag(beforeLength);
            }
        });
        et_pwd_2.addTextChangedListener(new PwdTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().length() == 1) {
                    et_pwd_3.requestFocus();
                }
                et_pwd_2.setTag(beforeLength);
            }
        });
        // Both key events of one delete press run this block; an empty box 2 sends focus to box 1,
        // and tag 0 or no tag also clears box 3.
        et_pwd_2.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    EditText et = ( EditText ) view;
                    int b = et.getTag() == null ? 0 : ( int ) et.getTag();
                    if (et.getEditableText().length() == 0) {
                        et_pwd_1.requestFocus();
                        if (b == 0) {
                            et_pwd_3.setText("");
                        }
                    }

                }
                return false;
            }
        });
        // An empty box 3 sends focus to box 2, and tag 0 clears box 3 again.
        et_pwd_3.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    EditText et = ( EditText ) view;
                    int b = et.getTag() == null ? 0 : ( int ) et.getTag();
                    if (et.getEditableText().length() == 0) {
                        et_pwd_2.requestFocus();
                        if (b == 0) {
                            et_pwd_3.setText("");
                        }
                    }
                }
                return false;
            }
        });
        et_pwd_3.addTextChangedListener(new PwdTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().length() == 1) {
                    et_pwd_4.requestFocus();
                }
                et_pwd_3.setTag(beforeLength);
            }
        });
        // Box 4 has no next box, so only the length is recorded.
        et_pwd_4.addTextChangedListener(new PwdTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                et_pwd_4.setTag(beforeLength);
            }
        });
        // An empty box 4 on delete sends focus to box 3, and tag 0 clears box 3.
        et_pwd_4.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    EditText et = ( EditText ) view;
                    int b = et.getTag() == null ? 0 : ( int ) et.getTag();
                    if (et.getEditableText().length() == 0) {
                        et_pwd_3.requestFocus();
                        if (b == 0) {
                            et_pwd_3.setText("");
                        }
                    }
                }
                return false;
            }
        });
    }

    @OnClick({R.id.tv_set_pwd_next, R.id.layout_topbar_iv_left})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.tv_set_pwd_next:
                // No length check is needed here because the first screen forwards only
                // 4-character codes, so an exact match implies length 4; "1234" against "1243"
                // shows a mismatch toast.
                String pwd2 = getPwd();
                if (!pwd.equals(pwd2)) {
                    ToastUtils.showToast(this, "两次输入密码不一致！");
                    return;
                }
                setUnderAge(pwd2);
                break;
            case R.id.layout_topbar_iv_left:
                finish();
                break;
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarView(R.id.topbar).statusBarDarkFont(true).init();
    }

    private void setUnderAge(String pwd2) {
        // The onBefore and onAfter hooks do nothing, so no progress is shown and the button stays
        // clickable while the request is pending.
        ApiManager.getMinorMode(UserUtils.getUserInfo().getUserId(), pwd2, new SimpleCallback() {
            @Override
            public void onBefore() {

            }

            @Override
            public void onAfter() {

            }

            @Override
            public void onSuccess(String response) {
                ToastUtils.showToast(UnderAgeSetRePwdActivity.this, "设置成功");
                // The flag is saved before the screen closes, so later reads already see the mode
                // enabled.
                UnderAgeUtil.saveUnderAgeEnabled(true);

                // RESULT_OK reaches the first screen's onActivityResult, which closes that screen
                // as well.
                setResult(RESULT_OK);
                finishActivity(100);
                finish();
            }

            @Override
            public void onFailed(int code, String msg) {
                // The empty-string prefix turns a null message into the text "null" instead of
                // passing null to the toast.
                ToastUtils.showToast(UnderAgeSetRePwdActivity.this, "" + msg);
            }
        });
    }

    /**
     * Joins the four box texts in order; empty boxes add nothing.
     */
    private String getPwd() {
        return et_pwd_1.getEditableText().toString() +
                et_pwd_2.getEditableText().toString() +
                et_pwd_3.getEditableText().toString() +
                et_pwd_4.getEditableText().toString();
    }

    private void setResultView() {

    }

    // Remembers the text length before each change; the box stores it as its tag for the delete-key handling.
    abstract class PwdTextWatcher implements TextWatcher {
        /**
         * Holds the text length before the latest change, for the box's tag.
         */
        int beforeLength = 0;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // The text passed in is still the pre-edit text, so deleting a single character
            // records 1.
            beforeLength = s.length();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }
    }
}
