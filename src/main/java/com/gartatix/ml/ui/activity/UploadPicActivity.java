/*
 * Lets the user choose up to nine images and upload them together. The presenter builds the
 * adapter and owns its list. The grid shows three columns, and a wrapping adapter adds an add tile
 * as footer that opens the image-choice dialog. Picker results go to the presenter. The presenter
 * changes the list and calls back through the notify methods and setFooterShow, so this activity
 * only refreshes the grid. Upload sends the adapter's list to the presenter, and upLoadSuccess
 * posts PicListRefreshEvent and closes the screen.
 */
package com.gartatix.ml.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.gartatix.ml.R;
import com.gartatix.ml.contract.UploadPicContract;
import com.gartatix.ml.event.PicListRefreshEvent;
import com.gartatix.ml.presenter.UploadPicPresenter;
import com.gartatix.ml.ui.activity.base.MVPBaseActivity;
import com.gartatix.ml.util.adapter.CommonAdapter;
import com.gartatix.ml.util.adapter.more.HeaderAndFooterRecyclerViewAdapter;
import com.gartatix.ml.util.bigpicture.ImageViewerActivity;
import com.gartatix.ml.util.pictureselect.ShowChangeImgDialogUtils;

import java.util.ArrayList;
import java.util.Collections;

import org.greenrobot.eventbus.EventBus;

/**
 * 上传私密照片：最多 9 张，选图后统一上传
 */
public class UploadPicActivity extends MVPBaseActivity<UploadPicContract.IView, UploadPicPresenter>
        implements UploadPicContract.IView, UploadPicPresenter.PicDeleteListener {

    private UploadPicPresenter uploadPicPresenter;
    private CommonAdapter<String> picsAdapter;
    private HeaderAndFooterRecyclerViewAdapter mHFAdapter;
    private View mFootView;
    /**
     * Tracks whether the footer is attached; starts true because initView adds it before the first
     * setFooterShow call.
     */
    private boolean hasFootView = true;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, UploadPicActivity.class));
    }

    @Override
    protected UploadPicPresenter getPresenter() {
        if (uploadPicPresenter == null) {
            uploadPicPresenter = new UploadPicPresenter(this, this);
        }
        return uploadPicPresenter;
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_upload_pic;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.layout_topbar_tv_title)).setText("上传照片");
        TextView tvRight = findViewById(R.id.layout_topbar_tv_right);
        tvRight.setText("上传");
        tvRight.setOnClickListener(v -> {
            // Blocks an upload with no images chosen.
            if (picsAdapter.getDatas().isEmpty()) {
                showToast("请选择图片");
                return;
            }
            showLoadingDialog("上传中");
            // The presenter receives the adapter's own list, the same one it edits when images are
            // added or removed.
            getPresenter().uploadPics(picsAdapter.getDatas());
        });
        findViewById(R.id.layout_topbar_iv_left).setOnClickListener(v -> finish());
        RecyclerView rvPic = findViewById(R.id.rv_pic);
        rvPic.setLayoutManager(new GridLayoutManager(this, 3));
        picsAdapter = getPresenter().initAdapter();
        // The wrapper adds the footer tile after the image items; the presenter-built adapter only
        // knows about images.
        mHFAdapter = new HeaderAndFooterRecyclerViewAdapter(picsAdapter);
        mFootView = LayoutInflater.from(this).inflate(R.layout.item_rv_picswall_add, null);
        // Opens the image-choice dialog; chosen images come back through onActivityResult.
        mFootView.findViewById(R.id.rl_add).setOnClickListener(v -> ShowChangeImgDialogUtils.showChangeIconDialog(this, 9, 1));
        mHFAdapter.addFooterView(mFootView);
        rvPic.setAdapter(mHFAdapter);
    }

    @Override
    public void initData() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored.
        if (resultCode != RESULT_OK) return;
        // Request 0 carries a list of paths in the "select_result" extra; request 1 reads the last
        // photo path from default shared preferences, which is null if none was saved.
        if (requestCode == 0) {
            getPresenter().addPics(data.getStringArrayListExtra("select_result"));
        } else if (requestCode == 1) {
            getPresenter().addPic(PreferenceManager.getDefaultSharedPreferences(this).getString("pl.aprilapps.easyphotopicker.last_photo", null));
        }
    }

    @Override
    public void onDelete(int position) {
        // The presenter removes the item and then calls notifyItemRemoved and setFooterShow as
        // needed.
        getPresenter().deletePic(position);
    }

    @Override
    public void onOpen(String path) {
        // Opens the viewer with a one-item list starting at index 0.
        ImageViewerActivity.start(this, new ArrayList<>(Collections.singletonList(path)), 0);
    }

    @Override
    public void upLoadSuccess() {
        dismissLoadingDialog();
        showToast("上传成功");
        EventBus.getDefault().post(new PicListRefreshEvent());
        finish();
    }

    @Override
    public void notifyItemRemoved(int position) {
        // These notify calls act on the inner image adapter after the presenter has changed its
        // list.
        picsAdapter.notifyItemRemoved(position);
    }

    @Override
    public void notifyItemAdd(int position) {
        picsAdapter.notifyItemInserted(position);
    }

    @Override
    public void notifyDataSetChange() {
        picsAdapter.notifyDataSetChanged();
    }

    @Override
    public void notifyItemRangeInserted(int startPosition, int itemCount) {
        picsAdapter.notifyItemRangeInserted(startPosition, itemCount);
    }

    @Override
    public void setFooterShow(boolean isShow) {
        // Acts only when the state changes, so the footer is never added twice or removed when
        // absent.
        if (isShow != hasFootView) {
            if (isShow) {
                mHFAdapter.addFooterView(mFootView);
            } else {
                mHFAdapter.removeFooterView(mFootView);
            }
            hasFootView = isShow;
        }
    }

    @Override
    public void showEmpty() {
    }

    @Override
    public void showError() {
    }

    @Override
    public void showContent() {
    }
}
