/*
 * Feedback form: the user enters a suggestion and a contact number and attaches pictures shown in
 * a four-column grid, with an "add" tile as the footer. SuggestPresenter owns the picture list and
 * its adapter. The activity forwards picker results, removal events and the final submission to
 * the presenter, which calls back through the view methods to refresh the grid, toggle the add
 * tile or close the screen. Camera permission gates the picture-source dialog, and submission
 * requires both fields plus a code entered in CodeDialog.
 */
package com.gartatix.ml.vest.ui;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.gartatix.ml.vest.R;
import com.gartatix.ml.view.dialog.CodeDialog;

import java.util.ArrayList;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VSuggestActivity extends MVPBaseActivity<SuggestContract.IView, SuggestPresenter> implements SuggestContract.IView {

    /**
     * These view fields are filled by VSuggestActivity_ViewBinding and set back to null by its
     * unbind.
     */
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
    @BindView(R.id.rv_pic)
    RecyclerView rvPic;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_suggest)
    EditText etSuggest;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    /**
     * Created by the presenter and wrapped by mHFAdapter. All notify calls from the presenter go
     * to this inner adapter.
     */
    private CommonAdapter<String> picsAdapter;//相片列表
    private HeaderAndFooterRecyclerViewAdapter mHFAdapter;

    private View mFootView;
    /**
     * Starts true because initView attaches the footer. It tracks whether mFootView is attached,
     * so setFooterShow never adds the footer twice or removes it when it is absent.
     */
    private boolean hasFootView = true;
    /**
     * Created lazily by getPresenter and reused afterwards.
     */
    private SuggestPresenter suggestPresenter;


    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, VSuggestActivity.class));
    }

    @Override
    public void initData() {

    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.transparentStatusBar().statusBarView(R.id.topbar).statusBarDarkFont(true).init();
    }

    @Override
    public int setLayoutId() {
        return R.layout.vest_activity_suggest;
    }

    @Override
    public void initView() {
        layoutTopbarTvTitle.setText("意见反馈");


        rvPic.setLayoutManager(new GridLayoutManager(this, 4));
        // The decoration's span count must match the layout manager's four columns.
        rvPic.addItemDecoration(new GridSpacingItemDecoration(4, 6, false));
        // This may be the first getPresenter call, which creates the presenter. The adapter must
        // exist before it is wrapped on the next line.
        picsAdapter = getPresenter().initAdapter();
        mHFAdapter = new HeaderAndFooterRecyclerViewAdapter(picsAdapter);

        // Inflated from the base app's resources rather than this module's R, with no parent.
        mFootView = LayoutInflater.from(this).inflate(com.gartatix.ml.R.layout.item_rv_picswall_add, null);

        mFootView.findViewById(com.gartatix.ml.R.id.rl_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the tile only asks for camera permission; the picture dialog opens from
                // onRequestSucess once permission is granted.
                PermissionUtils.requestCameraPermission(VSuggestActivity.this);
            }
        });

        mHFAdapter.addFooterView(mFootView);

        rvPic.setAdapter(mHFAdapter);
    }

    @Override
    public void notifyDataSetChanged() {
        picsAdapter.notifyDataSetChanged();
    }

    @Override
    public void notifyItemInserted(int position) {
        picsAdapter.notifyItemInserted(position);
    }

    @Override
    public void notifyItemRangeInserted(int positionStart, int itemCount) {
        picsAdapter.notifyItemRangeInserted(positionStart, itemCount);
    }

    @Override
    public void notifyItemRemoved(int position) {
        picsAdapter.notifyItemRemoved(position);
    }

    @Override
    public void setFooterShow(boolean isShow) {
        if (isShow) {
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
        this.finish();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EditInfoAddPicsEvent event) {
        // Runs on the main thread. A null event is ignored, and the event's number is handed to
        // the presenter to remove that picture.
        if (event == null) return;
        getPresenter().removePic(event.getNum());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored. Request codes other than 0 and 1 fall through
        // the switch with no effect.
        if (resultCode != RESULT_OK)
            return;
        switch (requestCode) {
            case 0: {//本地选取

                ArrayList<String> list = data.getStringArrayListExtra("select_result");
                // A missing or empty selection list adds nothing.
                if (list != null && list.size() > 0) {
                    getPresenter().addPics(list);
                }

            }
            break;

            case 1: {//拍照返回
                // getString returns null when no photo path is stored, and that value is passed to
                // addPic unchanged.
                String result = PreferenceManager.getDefaultSharedPreferences(this)
                        .getString("pl.aprilapps.easyphotopicker.last_photo", null);

                getPresenter().addPic(result);
            }
            break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // PermissionGen routes the result to the @PermissionSuccess or @PermissionFail method
        // whose request code matches.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @PermissionSuccess(requestCode = PermissionUtils.CAMERA_PERMISSION)
    public void onRequestSucess() {
        //执行申请权限成功操作
        ShowChangeImgDialogUtils.showChangeIconDialog(this, 4, 1);
    }

    @PermissionFail(requestCode = PermissionUtils.CAMERA_PERMISSION)
    public void onRequestFail() {
        //执行申请权限失败操作
        PermissionUtils.needPermissonDialog(this, PermissionUtils.CAMERA_PERMISSION);
    }

    @Override
    protected SuggestPresenter getPresenter() {
        // The same presenter instance is returned on every later call.
        if (suggestPresenter == null) {
            suggestPresenter = new SuggestPresenter(this);
        }
        return suggestPresenter;
    }

    @OnClick({R.id.tv_submit, R.id.layout_topbar_iv_left, R.id.layout_topbar_tv_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.tv_submit:
                // Both values are trimmed before checking. The suggestion is checked first, so
                // when both are empty only the suggestion toast appears.
                final String des = etSuggest.getText().toString().trim();
                final String phone = etPhone.getText().toString().trim();

                if (TextUtil.isNull(des)) {
                    showToast("意见建议不能为空");
                    return;
                }
                if (TextUtil.isNull(phone)) {
                    showToast("联系方式不能为空");
                    return;
                }

                // Submission waits for a code from the dialog, and the code is appended to the
                // phone into one contact string. For example, phone "123" and code "4567" become
                // "123,验证码确认手机号:4567". successed() closes the screen when the presenter reports
                // success.
                new CodeDialog(this)
                        .builder()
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
            case R.id.layout_topbar_iv_left:
                // Both back controls hide the keyboard before finishing.
                KeyboardUtils.hideKeyboard(etSuggest);
                this.finish();
                break;
            case R.id.layout_topbar_tv_left:
                KeyboardUtils.hideKeyboard(etSuggest);
                this.finish();
                break;
        }
    }
}
