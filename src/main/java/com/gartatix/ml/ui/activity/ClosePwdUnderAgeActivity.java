/*
 * Lets a user leave under-age mode by entering a four-character password in four single-character
 * fields, or by switching to a phone-based close screen. initView chains the fields together. A
 * watcher moves focus forward when a field receives one character and stores the field's
 * pre-change text length in its tag. Key listeners on the last three fields read that tag when
 * delete is pressed on an empty field and move focus back. check joins the fields and sends them
 * with the current user id to the server; on success it records the mode as off and returns
 * RESULT_OK to the caller that opened this screen with request code 101.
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
import com.gartatix.ml.api.ApiManager;
import com.gartatix.ml.api.SimpleCallback;
import com.gartatix.ml.ui.activity.base.BaseActivity;
import com.gartatix.ml.util.KeyboardUtils;
import com.gartatix.ml.util.ToastUtils;
import com.gartatix.ml.util.UnderAgeUtil;
import com.gartatix.ml.util.UserUtils;

/**
 * 关闭青少年模式
 */
public class ClosePwdUnderAgeActivity extends BaseActivity {


    @BindView(R.id.layout_topbar_iv_left)
   View layout_topbar_iv_left;
    @BindView(R.id.et_pwd_1)
    EditText et_pwd_1;
    @BindView(R.id.et_pwd_2)
    EditText et_pwd_2;
    @BindView(R.id.et_pwd_3)
    EditText et_pwd_3;
    @BindView(R.id.et_pwd_4)
    EditText et_pwd_4;


    /**
     * Started for a result under request code 101, so the calling activity learns through
     * onActivityResult whether the mode was closed.
     */
    public static void start(Activity context ) {
        context.startActivityForResult(new Intent(context, ClosePwdUnderAgeActivity.class),101);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarView(R.id.topbar).statusBarDarkFont(true).init();
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_close_unader_age_pwd;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // Each watcher records beforeLength, the text length before the last edit, as the field's
        // tag. The tag is the only way the key listeners below can see the field's previous state.
        et_pwd_1.addTextChangedListener(new PwdTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if(s.toString().length()==1){
                    et_pwd_2.requestFocus();
                }
                et_pwd_1.setTag(beforeLength);
            }

        });
        et_pwd_2.addTextChangedListener(new PwdTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if(s.toString().length()==1){
                    et_pwd_3.requestFocus();
                }
                et_pwd_2.setTag(beforeLength);
            }

        });
        // Runs on a delete key before the field handles it, so a field that still holds a
        // character has it removed normally. Only when the field is already empty does focus jump
        // to the previous field. Returning false leaves the key to the default handling in every
        // case.
        et_pwd_2.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL){
                    EditText editText=(EditText)v;

                    // no tag yet means the field has never held text
                    Object tag=editText.getTag();
                    // Example: typing a digit into an empty field tags it 0, and deleting that
                    // digit tags it 1. A further delete on the now empty field therefore moves
                    // focus back without the extra clear.
                    int beforeLength=tag==null?0:(int)tag;

                    if(editText.getEditableText().length()==0){
                        et_pwd_1.requestFocus();

                        if(beforeLength==0){
                            et_pwd_3.setText("");
                        }

                    }
                }
                return false;
            }
        });
        et_pwd_3.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL){
                    EditText editText=(EditText)v;

                    Object tag=editText.getTag();
                    int beforeLength=tag==null?0:(int)tag;

                    if(editText.getEditableText().length()==0){
                        et_pwd_2.requestFocus();

                        if(beforeLength==0){
                            et_pwd_3.setText("");
                        }
                    }
                }
                return false;
            }
        });

        et_pwd_3.addTextChangedListener(new PwdTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if(s.toString().length()==1){
                    et_pwd_4.requestFocus();
                }
                et_pwd_3.setTag(beforeLength);
            }

        });
        // The last field has nothing to advance to, so its watcher only records the tag.
        et_pwd_4.addTextChangedListener(new PwdTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {

                et_pwd_4.setTag(beforeLength);
            }

        });
        et_pwd_4.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL){
                    EditText editText=(EditText)v;

                    Object tag=editText.getTag();
                    int beforeLength=tag==null?0:(int)tag;

                  if(editText.getEditableText().length()==0){
                        et_pwd_3.requestFocus();

                        if(beforeLength==0){
                            et_pwd_3.setText("");
                        }
                    }
                }
                return false;
            }
        });

            }

    /**
     * beforeTextChanged runs before afterTextChanged for the same edit, so beforeLength holds the
     * length just before that edit when the subclasses read it.
     */
    abstract class PwdTextWatcher implements TextWatcher {
        int beforeLength;
        int beforeLength2;

        @Override
        public abstract void afterTextChanged(Editable s);

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            beforeLength=s.length();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            beforeLength2=s.length();
        }
    }

    @OnClick({R.id.layout_topbar_iv_left,R.id.tv_set_pwd_next,R.id.tv_forget_pwd })
    public void onClickView(View view) {
        switch (view.getId()){
            case R.id.layout_topbar_iv_left:
                KeyboardUtils.hideKeyboard(view);
                finish();
                break;
            case R.id.tv_set_pwd_next:
                KeyboardUtils.hideKeyboard(view);
                check();
                break;
            case R.id.tv_forget_pwd:
                PhoneCloseUnderAgeActivity.start(this);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reached when a screen this activity started under request code 101 finishes with
        // RESULT_OK. The success is passed on to this activity's own caller.
        if(resultCode==RESULT_OK&&requestCode==101){
            setResult(Activity.RESULT_OK);
            // finishActivity closes any activity still running that this one started with request
            // code 101 before this screen finishes.
            finishActivity(101);
            finish();
        }
    }

    private void check(){
        String pwd=getPwd();
        // Any length but four is rejected locally with no request sent. For example, three filled
        // fields give a three-character string.
        if(pwd.length()!=4){
            ToastUtils.showToast(this,"格式不正确！");
            return;
        }

        ApiManager.closeMinorMode(UserUtils.getUserInfo().getUserId(),pwd, new SimpleCallback() {
            @Override
            public void onBefore() {

            }

            @Override
            public void onSuccess(String json) {
                // The local flag is updated only after the server accepts the password, and then
                // the caller gets RESULT_OK.
                UnderAgeUtil.saveUnderAgeEnabled(false);
                setResult(Activity.RESULT_OK);
                finishActivity(101);
                finish();

            }

            @Override
            public void onAfter() {

            }

            @Override
            public void onFailed(int code, String msg) {
                // Appending an empty string turns a null message into the text null, so the toast
                // call always gets a string.
                ToastUtils.showToast(ClosePwdUnderAgeActivity.this,msg+"");

            }
        });

    }
    /**
     * Concatenates the fields in order 1 to 4. An empty field adds nothing, so the result is then
     * shorter than four characters.
     */
    private String getPwd(){
        StringBuffer sb=new StringBuffer();
        sb.append(et_pwd_1.getEditableText().toString());
        sb.append(et_pwd_2.getEditableText().toString());
        sb.append(et_pwd_3.getEditableText().toString());
        sb.append(et_pwd_4.getEditableText().toString());
        return sb.toString();
    }


}
