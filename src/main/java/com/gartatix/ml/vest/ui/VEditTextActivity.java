/*
 * Edits either the nickname (type 3) or the signature (type 4) of the cached user. initView reads
 * the type from the intent and shows the matching input, prefilled from UserUtils. The save button
 * validates that one field and sends only it to ApiManager.updateUserInfo. On success the cached
 * user is updated and saved, and a nickname change is also pushed to the NIM user service. The new
 * text then returns to the caller as the "editInfo" extra with RESULT_OK.
 */
package com.gartatix.ml.vest.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartatix.ml.api.ApiManager;
import com.gartatix.ml.api.SimpleCallback;
import com.gartatix.ml.bean.UserInfoBean;
import com.gartatix.ml.ui.activity.base.BaseActivity;
import com.gartatix.ml.util.KeyboardUtils;
import com.gartatix.ml.util.Regexp;
import com.gartatix.ml.util.TextUtil;
import com.gartatix.ml.util.UserUtils;
import com.gartatix.ml.vest.R;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;

import java.util.HashMap;
import java.util.Map;

public class VEditTextActivity extends BaseActivity {

    @BindView(com.gartatix.ml.R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.et_nickname)
    EditText etNickname;
    @BindView(R.id.et_signature)
    EditText etSignature;
    @BindView(R.id.layout_topbar_iv_left)
    ImageView layoutTopbarIvLeft;
    @BindView(R.id.layout_topbar_tv_left)
    TextView layoutTopbarTvLeft;
    @BindView(R.id.layout_topbar_tv_title)
    TextView layoutTopbarTvTitle;
    @BindView(R.id.layout_topbar_tv_right)
    TextView layoutTopbarTvRight;
    @BindView(R.id.topbar)
    View topbar;
    @BindView(R.id.layout_topbar_rl)
    RelativeLayout layoutTopbarRl;

    /**
     * Written once in initView, then read by submit and submitUserInfo. With any value other than
     * 3 or 4, submit takes neither branch and nothing is sent.
     */
    private int type = 0;   // 编辑页面类型
    /**
     * The type doubles as the request code, so the caller's onActivityResult receives 3 or 4 and
     * can tell which field came back.
     */
    public static void start(Activity activity, int type) {
        Intent intent = new Intent(activity, VEditTextActivity.class);
        intent.putExtra("type", type);
        activity.startActivityForResult(intent, type);
    }
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.transparentStatusBar().statusBarView(R.id.topbar).statusBarDarkFont(true).init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int setLayoutId() {
        return R.layout.vest_activity_edit_text;
    }

    @Override
    public void initView() {
        layoutTopbarTvRight.setVisibility(View.VISIBLE);
        layoutTopbarTvRight.setText("保存");

        // A missing extra falls back to 3, the nickname editor.
        type = getIntent().getIntExtra("type", 3);
        UserInfoBean userInfo = UserUtils.getUserInfo();
        if(type == 3){
            etNickname.setVisibility(View.VISIBLE);
            etSignature.setVisibility(View.GONE);
            //设置昵称
            etNickname.setText(TextUtil.isNull(userInfo.getNickName()) ? "" : userInfo.getNickName());
            String name = etNickname.getText().toString().trim();
            // The trimmed length never exceeds the length of the text set above, so the selection
            // index stays in range; empty text puts the caret at 0.
            etNickname.setSelection(TextUtil.isNull(name) ? 0 : name.length());
            etNickname.setHint("填写昵称");
            tvMsg.setText("小贴士：最多填写10个字符");
            layoutTopbarTvTitle.setText("修改昵称");
        }else if(type == 4){
            etNickname.setVisibility(View.GONE);
            etSignature.setVisibility(View.VISIBLE);
            //设置签名
            etSignature.setText(TextUtil.isNull(userInfo.getSignature()) ? "" : userInfo.getSignature());
            String name = etSignature.getText().toString().trim();
            etSignature.setSelection(TextUtil.isNull(name) ? 0 : name.length());
            //hint
            etSignature.setHint("填写个性签名(最多25个字符)");
            tvMsg.setText("小贴士：个性签名将显示在首页列表");
            layoutTopbarTvTitle.setText("个性签名");
        }
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.layout_topbar_iv_left, R.id.layout_topbar_tv_left, R.id.layout_topbar_tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_topbar_iv_left:
                finish();
                break;
            case R.id.layout_topbar_tv_right:   // 完成
                submit();
                break;
            case R.id.layout_topbar_tv_left:    // 取消
                finish();
                break;
        }
    }

    @Override
    public void finish() {
        // The keyboard is hidden, using tvMsg as the anchor view, before the window closes. Every
        // exit here goes through this override: both back controls and a successful save.
        KeyboardUtils.hideKeyboard(tvMsg);
        super.finish();
    }

    private void submit(){
        String nickName = etNickname.getText().toString().trim();
        String signature = etSignature.getText().toString().trim();
        // The nickname only has to be non-blank after trimming.
        if(type == 3){
            if (TextUtil.isNull(nickName)) {
                showToast("昵称不能为空");
                return;
            }
            submitUserInfo(nickName);
        }else if(type == 4){
            // The signature checks run in order and stop at the first failure: blank, then emoji,
            // then the Regexp character rule. An emoji therefore gets its own message instead of
            // the general character one.
            if (TextUtil.isNull(signature)) {
                showToast("签名不能为空");
            } else if (TextUtil.containsEmoji(signature)) {
                showToast("签名不支持Emoji表情");
            } else if (!Regexp.isOnlyChinaOrStrOrMarkOrNum(signature)) {
                showToast("签名只允许输入中英文或数字");
            } else {
                submitUserInfo(signature);
            }
        }
    }

    public void submitUserInfo(final String info) {
        showLoadingDialog("保存中");
        // The map holds one key when type is 3 or 4, and onSuccess decides what to update locally
        // by which key is present.
        final Map<String, String> map = new HashMap<>();
        if(type == 3){
            map.put("nickName", info);
        }else if(type == 4){
            map.put("signature", info);
        }
        // The user id comes from the same cached UserInfoBean that onSuccess edits later.
        ApiManager.updateUserInfo(String.valueOf(UserUtils.getUserInfo().getUserId()), map, new SimpleCallback() {
            @Override
            public void onSuccess(String msg) {
                UserInfoBean infoBean = UserUtils.getUserInfo();
                if(map.containsKey("nickName") ){
                    infoBean.setNickName(map.get("nickName"));
                    Map<UserInfoFieldEnum, Object> fields = new HashMap<>(1);
                    fields.put(UserInfoFieldEnum.Name, map.get("nickName"));
                    // The IM profile update is sent with a null callback, so its outcome is not
                    // observed here.
                    NIMClient.getService(UserService.class).updateUserInfo(fields).setCallback(null);
                }else if(map.containsKey("signature")){
                    infoBean.setSignature(map.get("signature"));
                }
                // Saving persists the edited bean; the caller receives the submitted text
                // separately through the result intent.
                infoBean.save();
                Intent intent = new Intent();
                intent.putExtra("editInfo",info);
                setResult(RESULT_OK,intent);
                finish();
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

    @Override
    public void showToast(String msg) {
        super.showToast(msg);
    }

}
