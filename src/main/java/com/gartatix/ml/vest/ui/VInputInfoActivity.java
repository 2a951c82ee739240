/*
 * Collects avatar, nickname, sex and password for a new account and hands them to
 * InputInfoPresenter, which answers through the InputInfoContract.IView methods at the bottom. The
 * phone number comes in as the "phone" extra, and initData passes the intent to the presenter to
 * read it. The avatar goes through several steps: the dialog leads to the gallery or the camera,
 * and onActivityResult sends that result to PictureUtils. A UCrop result is compressed with
 * LubanUtils and uploaded by the presenter, and updateHeader shows the returned URL. goGuide and
 * goMain end the flow by opening VMainActivity and closing this screen.
 */
package com.gartatix.ml.vest.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartatix.ml.common.LubanUtils;
import com.gartatix.ml.contract.InputInfoContract;
import com.gartatix.ml.presenter.InputInfoPresenter;
import com.gartatix.ml.ui.activity.base.MVPBaseActivity;
import com.gartatix.ml.util.SPUtils;
import com.gartatix.ml.util.TextUtil;
import com.gartatix.ml.util.glide.GlideUtil;
import com.gartatix.ml.util.pictureselect.PictureUtils;
import com.gartatix.ml.util.pictureselect.ShowChangeImgDialogUtils;
import com.gartatix.ml.vest.R;
import com.gartatix.ml.vest.util.VestActivityStack;
import com.gartatix.ml.view.CircleImageView;
import com.gartatix.ml.view.dialog.ActionItemDialog;
import com.yalantis.ucrop.UCrop;

import java.io.File;

/**
 * 注册第二步：头像、昵称、性别、密码
 */
public class VInputInfoActivity extends MVPBaseActivity<InputInfoContract.IView, InputInfoPresenter> implements InputInfoContract.IView {

    @BindView(R.id.topbar)
    View topbar;
    @BindView(R.id.layout_topbar_iv_left)
    ImageView layoutTopbarIvLeft;
    @BindView(R.id.layout_topbar_tv_left)
    TextView layoutTopbarTvLeft;
    @BindView(R.id.layout_topbar_tv_title)
    TextView layoutTopbarTvTitle;
    @BindView(R.id.inputinfo_header)
    CircleImageView inputinfoHeader;
    @BindView(R.id.inputinfo_ll_sex)
    LinearLayout inputinfoLlSex;
    @BindView(R.id.inputinfo_tv_sex)
    TextView inputinfoTvSex;
    @BindView(R.id.inputinfo_et_nickname)
    EditText inputinfoEtNickname;
    @BindView(R.id.inputinfo_et_pwd)
    EditText inputinfoEtPwd;
    @BindView(R.id.inputinfo_et_confirmpwd)
    EditText inputinfoEtConfirmpwd;
    @BindView(R.id.inputinfo_tv_ok)
    TextView inputinfoTvOk;

    private InputInfoPresenter inputInfoPresenter;
    /**
     * 0 means no sex chosen yet; setSex stores 1 or 2, and submit refuses while the value is 0.
     */
    private int sex;

    /**
     * Callers must pass the phone number; it is stored under the "phone" key, and initData hands
     * the whole intent to the presenter.
     */
    public static void start(Activity activity, String phone) {
        activity.startActivity(new Intent(activity, VInputInfoActivity.class).putExtra("phone", phone));
    }

    @Override
    protected InputInfoPresenter getPresenter() {
        // Created lazily and cached, so initData, the click handlers and the upload callback all
        // use the same presenter instance.
        if (inputInfoPresenter == null) {
            inputInfoPresenter = new InputInfoPresenter(this);
        }
        return inputInfoPresenter;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // The topbar view serves as the status-bar spacer under the transparent status bar, and
        // the status icons are drawn dark.
        mImmersionBar.transparentStatusBar().statusBarView(R.id.topbar).statusBarDarkFont(true).init();
    }

    @Override
    public int setLayoutId() {
        return R.layout.vest_activity_input_info;
    }

    @Override
    public void initView() {
        layoutTopbarTvTitle.setText("完善资料");
    }

    @Override
    public void initData() {
        getPresenter().initExtra(getIntent());
    }

    @OnClick({R.id.layout_topbar_iv_left, R.id.layout_topbar_tv_left, R.id.inputinfo_header, R.id.inputinfo_ll_sex, R.id.inputinfo_tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_topbar_iv_left:
            case R.id.layout_topbar_tv_left:
                finish();
                break;
            case R.id.inputinfo_header:
                // Opens the change-avatar dialog; the chosen or captured image comes back through
                // onActivityResult.
                ShowChangeImgDialogUtils.showChangeIconDialog(this, 1, 0);
                break;
            case R.id.inputinfo_ll_sex:
                // Male stores 1 and female stores 2; the sex field shows the same text as the
                // chosen sheet item.
                new ActionItemDialog(this).builder()
                        .addSheetItem("男", ActionItemDialog.SheetItemColor.Black, which -> setSex(1, "男"))
                        .addSheetItem("女", ActionItemDialog.SheetItemColor.Black, which -> setSex(2, "女"))
                        .show();
                break;
            case R.id.inputinfo_tv_ok:
                submit();
                break;
        }
    }

    private void setSex(int sex, String text) {
        this.sex = sex;
        inputinfoTvSex.setText(text);
    }

    /**
     * Checks run in order and stop at the first failure, so only one toast appears. Nickname,
     * password and confirmation are trimmed first, so leading and trailing spaces never count. A
     * password that TextUtil.isNull rejects shows the same mismatch message as differing
     * passwords. Example: nickname "Ann", sex 2, password "abc" and confirmation "abc " pass, and
     * submit(2, "Ann", "abc") is called.
     */
    private void submit() {
        String nickName = inputinfoEtNickname.getText().toString().trim();
        String pwd = inputinfoEtPwd.getText().toString().trim();
        if (TextUtil.isNull(nickName)) {
            showToast("昵称不能为空");
        } else if (sex == 0) {
            showToast("请选择性别");
        } else if (TextUtil.isNull(pwd) || !pwd.equals(inputinfoEtConfirmpwd.getText().toString().trim())) {
            showToast("两次输入的密码不一致");
        } else {
            // The presenter can use buttonLoading and buttonRefresh below to disable and re-enable
            // the OK button while the request runs.
            getPresenter().submit(sex, nickName, pwd);
        }
    }

    /**
     * 0 相册，1 拍照，UCrop 裁剪后压缩上传
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any cancelled or failed result is ignored, including a cancelled crop, so data is only
        // read after RESULT_OK.
        if (resultCode != RESULT_OK) return;
        if (requestCode == 0) {
            // The selected gallery paths arrive as a string list under the "select_result" extra.
            PictureUtils.choosePictureCallBack2(this, data.getStringArrayListExtra("select_result"));
        } else if (requestCode == 1) {
            PictureUtils.onCameraCallback(this);
        } else if (requestCode == UCrop.REQUEST_CROP) {
            Uri uri = UCrop.getOutput(data);
            // A crop with no output URI ends silently, before any loading dialog is shown.
            if (uri == null) return;
            // The dialog is shown before compression and hidden here only on failure. On success
            // it stays up, and closing it is left to the upload side through hideLoadingDialog.
            showLoadingDialog();
            LubanUtils.Instance().LoadPath(uri.getPath(), new LubanUtils.OnFileCompressListener() {
                @Override
                public void onSuccess(File file) {
                    getPresenter().uploadFile(file);
                }

                @Override
                public void onError(Throwable e) {
                    hideLoadingDialog();
                }
            });
        }
    }

    @Override
    public void showLoadingDialog() {
        // Every loading dialog this screen shows carries the upload text, including any that the
        // presenter requests.
        showLoadingDialog("上传中");
    }

    @Override
    public void hideLoadingDialog() {
        dismissLoadingDialog();
    }

    @Override
    public void buttonLoading() {
        // Disabling the OK button blocks repeated submits while a request is in flight;
        // buttonRefresh enables it again.
        inputinfoTvOk.setEnabled(false);
    }

    @Override
    public void buttonRefresh() {
        inputinfoTvOk.setEnabled(true);
    }

    @Override
    public void goGuide() {
        // Stores the firstregister flag and then follows exactly the same path as goMain.
        SPUtils.setParam("firstregister", true);
        goMain();
    }

    @Override
    public void goMain() {
        // Both VestActivityStack calls are made with this class before the main screen starts, and
        // this screen then closes itself with finish.
        VestActivityStack.moveFirst(VInputInfoActivity.class);
        VestActivityStack.moveBefore(VInputInfoActivity.class);
        VMainActivity.start(this);
        finish();
    }

    @Override
    public void updateHeader(String url) {
        GlideUtil.loadUserHeaderImage(url, this, inputinfoHeader);
    }
}
