/*
 * First step of setting a four-character code: each of four boxes holds part of it, and their
 * texts are joined in order 1 to 4. A text watcher on each box moves focus forward once the box
 * holds exactly one character, and also stores the box's pre-change length as its view tag. Key
 * listeners on boxes 2 to 4 read that tag when delete is pressed to step focus back. The next
 * button accepts only a joined length of 4 and starts the repeat screen with request code 100.
 * When that screen returns RESULT_OK, this screen passes RESULT_OK on to its own caller and
 * closes.
 */
package com.gartatix.ml.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartatix.ml.R;
import com.gartatix.ml.ui.activity.base.BaseActivity;
import com.gartatix.ml.util.ToastUtils;

public class UnderAgeSetPwdActivity extends BaseActivity {

    /**
     * The generated binding class assigns these boxes, so they are non-null only between binding
     * and unbind.
     */
    @BindView(R.id.et_pwd_1)
    EditText et_pwd_1;
    @BindView(R.id.et_pwd_2)
    EditText et_pwd_2;
    @BindView(R.id.et_pwd_3)
    EditText et_pwd_3;
    @BindView(R.id.et_pwd_4)
    EditText et_pwd_4;


    /**
     * Request code 100 is what the caller sees; it gets RESULT_OK only after the repeat screen
     * confirms and this screen finishes in onActivityResult.
     */
    public static void start(Activity activity) {
        activity.startActivityForResult(new Intent(activity, UnderAgeSetPwdActivity.class), 100);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // The view with id topbar is given the status-bar spacing, and the status-bar icons are
        // drawn dark.
        mImmersionBar.statusBarView(R.id.topbar).statusBarDarkFont(true).init();
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_unader_age_pwd;
    }

    @Override
    public void initView() {
        // Exactly one character moves focus to box 2; the tag records the length before this edit,
        // so tag 0 means the box was empty beforehand.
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
        // The key action is not checked, so both the down and the up event of one press run this
        // block; returning false leaves the event unconsumed for the box's own handling. When box
        // 2 is empty, focus goes back to box 1, and a tag of 0 or no tag at all also clears box 3,
        // while tag 1 (the box held one character before its last edit) leaves box 3 untouched.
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
        // Same back-stepping for box 3: an empty box 3 sends focus to box 2, and when its tag is 0
        // box 3 is cleared again, which runs its watcher and keeps the tag at 0.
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
        // Box 4 has no next box, so its watcher only records the pre-change length for the delete
        // handler.
        et_pwd_4.addTextChangedListener(new PwdTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                et_pwd_4.setTag(beforeLength);
            }
        });
        // An empty box 4 on delete sends focus to box 3, and a tag of 0 clears box 3.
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

    @Override
    public void initData() {

    }


    /**
     * Both ids reach this method through the binding class's debouncing click listeners.
     */
    @OnClick({R.id.tv_set_pwd_next, R.id.layout_topbar_iv_left})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.tv_set_pwd_next:
                // Empty boxes add nothing to the join, e.g. "1", "2", "3", "" gives "123" of
                // length 3, so a toast is shown and the screen stays open.
                if (getPwd().length() != 4) {
                    ToastUtils.showToast(this, "密码长度不正确！");
                    return;
                }
                // The code travels to the repeat screen as the intent extra "pwd".
                UnderAgeSetRePwdActivity.startFoResult(this, getPwd());
                break;
            case R.id.layout_topbar_iv_left:
                finish();
                break;
        }
    }

    /**
     * Only RESULT_OK for request 100 is acted on; any other result, such as backing out of the
     * repeat screen, keeps this screen open for another try. finishActivity(100) closes anything
     * this activity still has open under that code, and finish then hands RESULT_OK to whoever
     * called start.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case 100:
                        setResult(RESULT_OK);
                        finishActivity(100);
                        finish();
                        break;
                }
                break;
        }
    }

    /**
     * Plain concatenation of the four box texts in order, so the length is the total character
     * count across all boxes.
     */
    private String getPwd() {
        return et_pwd_1.getEditableText().toString() +
                et_pwd_2.getEditableText().toString() +
                et_pwd_3.getEditableText().toString() +
                et_pwd_4.getEditableText().toString();
    }

    // Remembers the text length before each change; the box stores it as its tag for the delete-key handling.
    abstract class PwdTextWatcher implements TextWatcher {
        /**
         * Set by beforeTextChanged and copied into the box's tag by each afterTextChanged
         * override.
         */
        int beforeLength = 0;
        int changeLength = 0;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // beforeTextChanged sees the text before the edit, e.g. deleting the only character
            // "7" records 1, and typing into an empty box records 0.
            beforeLength = s.length();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            changeLength = s.length();
        }
    }
}
