/*
 * Feedback form screen where the user types a suggestion and a contact number and can attach
 * pictures, shown in a four-column grid whose footer tile starts the camera-permission check and
 * the picture chooser. SuggestPresenter holds the picture state: it builds the grid adapter and
 * calls back through the notify and setFooterShow methods. Chosen pictures come back through
 * onActivityResult, and removals arrive as EditInfoAddPicsEvent on the main thread. Submitting
 * first asks for a code in CodeDialog, then hands the text and contact to the presenter, whose
 * success callback closes the screen.
 */
package com.gartatix.ml.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartatix.ml.R;
import com.gartatix.ml.contract.SuggestContract;
import com.gartatix.ml.event.EditInfoAddPicsEvent;
import com.gartatix.ml.presenter.SuggestPresenter;
import com.gartatix.ml.ui.activity.base.MVPBaseActivity;
import com.gartatix.ml.util.KeyboardUtils;
import com.gartatix.ml.util.PermissionUtils;
import com.gartatix.ml.util.TextUtil;
import com.gartatix.ml.util.adapter.CommonAdapter;
import com.gartatix.ml.util.adapter.more.HeaderAndFooterRecyclerViewAdapter;
import com.gartatix.ml.util.pictureselect.ShowChangeImgDialogUtils;
import com.gartatix.ml.util.recyclerview.GridSpacingItemDecoration;
import com.gartatix.ml.view.dialog.CodeDialog;

import java.util.ArrayList;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SuggestActivity extends MVPBaseActivity<SuggestContract.IView, SuggestPresenter> implements SuggestContract.IView {

    @BindView(R.id.topbar)
    View topbar;
    @BindView(R.id.layout_topbar_iv_left)
    ImageView layoutTopbarIvLeft;
    @BindView(R.id.layout_topbar_tv_title)
    TextView layoutTopbarTvTitle;
    @BindView(R.id.et_suggest)
    EditText etSuggest;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.rv_pic)
    RecyclerView rvPic;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    /**
     * Add-picture tile kept as a field so setFooterShow can detach and reattach the same view.
     */
    private View mFootView;
    private HeaderAndFooterRecyclerViewAdapter mHFAdapter;
    private CommonAdapter<String> picsAdapter;
    private SuggestPresenter suggestPresenter;
    /**
     * Whether mFootView is attached right now; it starts true because initView adds the footer.
     */
    private boolean hasFootView = true;

    public static void start(Activity context) {
        context.startActivity(new Intent(context, SuggestActivity.class));
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.transparentStatusBar().statusBarView(R.id.topbar).statusBarDarkFont(true).init();
    }

    @Override
    public void initData() {

    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_suggest;
    }

    @Override
    public void initView() {
        layoutTopbarTvTitle.setText("意见反馈");

        // Four-column grid; the spacing decoration is given the same span count of 4.
        rvPic.setLayoutManager(new GridLayoutManager(this, 4));
        rvPic.addItemDecoration(new GridSpacingItemDecoration(4, 8, false));
        // The presenter owns the picture list, so the adapter comes from it; wrapping it lets the
        // add tile sit after the last picture.
        picsAdapter = getPresenter().initAdapter();
        mHFAdapter = new HeaderAndFooterRecyclerViewAdapter(picsAdapter);
        mFootView = LayoutInflater.from(this).inflate(R.layout.item_rv_picswall_add, null);
        mFootView.findViewById(R.id.rl_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PermissionUtils.requestCameraPermission(SuggestActivity.this);
            }
        });
        mHFAdapter.addFooterView(mFootView);
        rvPic.setAdapter(mHFAdapter);
    }

    @Override
    public void notifyDataSetChanged() {
        // These notifications go to the wrapped picture adapter, not to the header-and-footer
        // wrapper.
        picsAdapter.notifyDataSetChanged();
    }

    @Override
    public void notifyItemInserted(int position) {
        picsAdapter.notifyItemInserted(position);
    }

    @Override
    public void notifyItemRangeInserted(int start, int count) {
        picsAdapter.notifyItemRangeInserted(start, count);
    }

    @Override
    public void notifyItemRemoved(int position) {
        picsAdapter.notifyItemRemoved(position);
    }

    @Override
    public void setFooterShow(boolean b) {
        // Acts only when the state changes, so repeated calls never add the footer twice or remove
        // it when it is absent; e.g. false then false removes it once, and a later true adds it
        // back.
        if (b) {
            if (!hasFootView) {
                mHFAdapter.addFooterView(mFootView);
                hasFootView = !hasFootView;
            }
        } else {
            if (hasFootView) {
                mHFAdapter.removeFooterView(mFootView);
                hasFootView = !hasFootView;
            }
        }
    }

    @Override
    public void successed() {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EditInfoAddPicsEvent event) {
        // Null events are ignored; otherwise the event's number goes to the presenter's removePic.
        if (event == null) {
            return;
        }
        getPresenter().removePic(event.getNum());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are not OK are ignored. Request 0 carries a multi-select list under
        // "select_result" and is dropped when null or empty. Request 1 carries no list, so the
        // captured photo's path is read from the default SharedPreferences under a fixed key and
        // passed on even when it is null.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0:
                    ArrayList<String> result = data.getStringArrayListExtra("select_result");
                    if (result != null && result.size() > 0) {
                        getPresenter().addPics(result);
                    }
                    break;
                case 1:
                    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
                    String photoPath = preferences.getString("pl.aprilapps.easyphotopicker.last_photo", null);
                    getPresenter().addPic(photoPath);
                    break;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Hands the result to PermissionGen, which calls onRequestSucess or onRequestFail through
        // their CAMERA_PERMISSION annotations.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @PermissionSuccess(requestCode = PermissionUtils.CAMERA_PERMISSION)
    public void onRequestSucess() {
        ShowChangeImgDialogUtils.showChangeIconDialog(this, 4, 1);
    }

    @PermissionFail(requestCode = PermissionUtils.CAMERA_PERMISSION)
    public void onRequestFail() {
        // When camera permission is denied, the permission-needed dialog is shown instead of the
        // chooser.
        PermissionUtils.needPermissonDialog(this, PermissionUtils.CAMERA_PERMISSION);
    }

    @Override
    protected SuggestPresenter getPresenter() {
        // Created lazily on the first call, so initView can reach the presenter before anything
        // else sets it; every later call returns the same instance.
        if (suggestPresenter == null) {
            suggestPresenter = new SuggestPresenter(this);
        }
        return suggestPresenter;
    }

    @OnClick({R.id.layout_topbar_iv_left, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_topbar_iv_left:
                // Hides the keyboard opened by the suggestion field, then closes the screen.
                KeyboardUtils.hideKeyboard(etSuggest);
                finish();
                break;
            case R.id.tv_submit:
                final String des = etSuggest.getText().toString().trim();
                final String phone = etPhone.getText().toString().trim();
                // Both fields are trimmed first; the description is checked before the contact,
                // and the first failure shows its toast and stops.
                if (TextUtil.isNull(des)) {
                    showToast("意见建议不能为空");
                    return;
                }
                if (TextUtil.isNull(phone)) {
                    showToast("联系方式不能为空");
                    return;
                }
                // Submission waits for a code from CodeDialog, which an outside touch cannot
                // dismiss. The code is appended to the phone as one contact string, e.g. phone
                // 12345 and code 6789 give "12345,验证码确认手机号:6789".
                new CodeDialog(this).builder()
                        .setCanceledOnTouchOutside(false)
                        .setCodeListener(new CodeDialog.SendCodeListener() {
                            @Override
                            public void onSend(String code) {
                                showLoadingDialog("提交中");
                                getPresenter().submit(des, phone + ",验证码确认手机号:" + code);
                            }
                        })
                        .show();
                break;
        }
    }
}
