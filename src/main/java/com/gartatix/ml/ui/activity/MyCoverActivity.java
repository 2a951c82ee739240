/*
 * Shows the user's cover pictures in a three-column grid, with a trailing footer cell for adding a
 * new one. MyCoverPresenter holds the picture list and builds the adapter; the activity wraps that
 * adapter to add the footer and forwards change notices to it when the presenter calls the IView
 * methods. Adding a cover runs through a camera permission request, then the picker dialog, then
 * onActivityResult, then Luban compression, then the presenter's upload. The presenter reports
 * delete and open requests through PicListener, which this class answers with a confirm dialog and
 * a full-screen viewer.
 */
package com.gartatix.ml.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartatix.ml.R;
import com.gartatix.ml.bean.MyCoverBean;
import com.gartatix.ml.common.LubanUtils;
import com.gartatix.ml.contract.MyCoverContract;
import com.gartatix.ml.presenter.MyCoverPresenter;
import com.gartatix.ml.ui.activity.base.MVPBaseActivity;
import com.gartatix.ml.util.PermissionUtils;
import com.gartatix.ml.util.adapter.CommonAdapter;
import com.gartatix.ml.util.adapter.more.HeaderAndFooterRecyclerViewAdapter;
import com.gartatix.ml.util.bigpicture.ImageViewerActivity;
import com.gartatix.ml.util.pictureselect.ShowChangeImgDialogUtils;
import com.gartatix.ml.view.LoadingEmptyLayout;
import com.gartatix.ml.view.dialog.MyConfirmDialog;

import java.util.ArrayList;
import java.util.List;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

public class MyCoverActivity extends MVPBaseActivity<MyCoverContract.IView, MyCoverPresenter>
        implements MyCoverContract.IView, MyCoverPresenter.PicListener {

    @BindView(R.id.layout_topbar_iv_left)
    ImageView layoutTopbarIvLeft;
    @BindView(R.id.layout_topbar_tv_title)
    TextView layoutTopbarTvTitle;
    @BindView(R.id.layout_topbar_iv_right)
    ImageView layoutTopbarIvRight;
    @BindView(R.id.layout_topbar_tv_right)
    TextView layoutTopbarTvRight;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.emptyLayout)
    LoadingEmptyLayout emptyLayout;
    @BindView(R.id.topbar)
    View topbar;


    /**
     * Built lazily once in getPresenter, which returns this same instance on every later call.
     */
    private MyCoverPresenter myCoverPresenter;

    private CommonAdapter<MyCoverBean> picAdapter;
    private HeaderAndFooterRecyclerViewAdapter mHFAdapter;
    private View mFootView;
    /**
     * Tracks whether mFootView is currently attached to mHFAdapter; it starts true because
     * initView adds the footer.
     */
    private boolean hasFootView = true;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, MyCoverActivity.class));
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.transparentStatusBar()
                .statusBarView(R.id.topbar)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected MyCoverPresenter getPresenter() {
        if (myCoverPresenter == null) {
            myCoverPresenter = new MyCoverPresenter(this, this);
        }
        return myCoverPresenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        // Puts the layout in the loading state before the first load; showContent, showEmpty or
        // showError moves it out of that state.
        emptyLayout.showLoading();
        // The first load passes false, and the retry in showError passes true.
        getPresenter().loadData(false);
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_my_cover;
    }

    @Override
    public void initView() {
        layoutTopbarTvTitle.setText("我的封面");
        rv.setLayoutManager(new GridLayoutManager(this, 3));
        // The presenter builds the adapter over the list it holds, and mHFAdapter only wraps it,
        // so item notices below are sent to picAdapter.
        picAdapter = getPresenter().initAdapter();
        mHFAdapter = new HeaderAndFooterRecyclerViewAdapter(picAdapter);

        // Footer cell used to add a new cover
        mFootView = LayoutInflater.from(this).inflate(R.layout.item_rv_cover_add, null);
        mFootView.findViewById(R.id.rl_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only requests the camera permission here; the picker opens from onRequestSucess
                // once PermissionGen reports the permission as granted.
                PermissionUtils.requestCameraPermission(MyCoverActivity.this);
            }
        });
        // Adding the footer here matches the initial true value of hasFootView.
        mHFAdapter.addFooterView(mFootView);

        rv.setAdapter(mHFAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Results other than RESULT_OK are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0:
                    // Pictures picked from the gallery
                    ArrayList<String> path = intent.getStringArrayListExtra("select_result");
                    // A missing or empty selection does nothing, and it skips the prompt that
                    // compress would otherwise show.
                    if (path != null && path.size() > 0) {
                        compress(path);
                    }
                    break;
                case 1:
                    // Photo taken with the camera; its path is stored in the default preferences
                    String lastPhoto = PreferenceManager.getDefaultSharedPreferences(this)
                            .getString("pl.aprilapps.easyphotopicker.last_photo", null);
                    List<String> paths = new ArrayList<>();
                    paths.add(lastPhoto);
                    compress(paths);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Shrinks the files with LubanUtils and hands the new paths to uploadPics. This method
     * dismisses the loading dialog only on the compression error path; on success it leaves the
     * dialog up while the upload runs.
     */
    private void compress(List<String> list) {
        if (list != null && list.size() > 0) {
            showLoadingDialog("保存中");
            LubanUtils.Instance().LoadListPath(list, new LubanUtils.OnListCompressListener() {
                @Override
                public void onSuccess(List<String> list) {
                    getPresenter().uploadPics(list);
                }

                @Override
                public void onError(Throwable e) {
                    dismissLoadingDialog();
                    showToast("保存失败");
                }
            });
        } else {
            showToast("请选择图片");
        }
    }

    @Override
    public void showError() {
        // The retry button shows loading again and reloads with true.
        emptyLayout.showError("", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                emptyLayout.showLoading();
                getPresenter().loadData(true);
            }
        });
    }

    @Override
    public void showEmpty() {
        emptyLayout.showEmpty();
    }

    @Override
    public void showContent() {
        emptyLayout.showContent();
    }

    @Override
    public void notifyDataSetChange() {
        picAdapter.notifyDataSetChanged();
    }

    @Override
    public void notifyItemRemoved(int pos) {
        picAdapter.notifyItemRemoved(pos);
    }

    @Override
    public void notifyItemAdd(int pos) {
        picAdapter.notifyItemInserted(pos);
    }

    @Override
    public void notifyItemRangeInserted(int postion, int count) {
        picAdapter.notifyItemRangeInserted(postion, count);
    }

    /**
     * Calls with the same value have no further effect, because hasFootView blocks a second add or
     * a removal when the footer is absent. For example, calling setFooterShow(false) twice removes
     * the footer once and leaves hasFootView false.
     */
    @Override
    public void setFooterShow(boolean get) {
        if (get) {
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
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwards the result to PermissionGen, which calls the @PermissionSuccess or
        // @PermissionFail method whose request code matches.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * The dialog receives the number of free slots: with 2 covers already present, 5 - 2 = 3.
     */
    @PermissionSuccess(requestCode = PermissionUtils.CAMERA_PERMISSION)
    public void onRequestSucess() {
        // At most 5 covers in total
        ShowChangeImgDialogUtils.showChangeIconDialog(this, 5 - getPresenter().getPicList().size(), 1);
    }

    @PermissionFail(requestCode = PermissionUtils.CAMERA_PERMISSION)
    public void onRequestFail() {
        PermissionUtils.needPermissonDialog(this, PermissionUtils.CAMERA_PERMISSION);
    }

    @OnClick(R.id.layout_topbar_iv_left)
    public void onViewClicked() {
        finish();
    }

    /**
     * Deletes only after the user confirms; pos is final so that the listener can hand it back to
     * deletePic unchanged.
     */
    @Override
    public void onDelete(final int pos) {
        new MyConfirmDialog(this)
                .builder()
                .setTitle("确定删除该封面？")
                .setNegative("取消", null)
                .setPositive("确定删除", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        getPresenter().deletePic(pos);
                    }
                })
                .show();
    }

    /**
     * Wraps the single path in a one-item list and opens the viewer at index 0.
     */
    @Override
    public void onOpen(String path) {
        ArrayList<String> list = new ArrayList<>();
        list.add(path);
        ImageViewerActivity.start(this, list, 0);
    }
}
