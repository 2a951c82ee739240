/*
 * Manages the user's private photos in a three-column grid whose data and adapter belong to
 * MyPrivatePicPresenter. The activity only wires views and forwards events. A footer cell opens a
 * picker, onActivityResult passes the chosen paths to the presenter, and deletes from the adapter
 * go to deletePic. The presenter then calls the notify methods back so the grid updates.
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
import com.gartatix.ml.contract.MyPrivatePicContract;
import com.gartatix.ml.presenter.MyPrivatePicPresenter;
import com.gartatix.ml.ui.activity.base.MVPBaseActivity;
import com.gartatix.ml.ui.adapter.PrivatePicAdapter;
import com.gartatix.ml.util.adapter.more.HeaderAndFooterRecyclerViewAdapter;
import com.gartatix.ml.util.bigpicture.ImageViewerActivity;
import com.gartatix.ml.util.pictureselect.ShowChangeImgDialogUtils;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 我的私密照片：列表、添加、删除
 */
public class MyPrivatePicActivity extends MVPBaseActivity<MyPrivatePicContract.IView, MyPrivatePicPresenter>
        implements MyPrivatePicContract.IView, PrivatePicAdapter.PicDeleteListener {

    private MyPrivatePicPresenter myPrivatePicPresenter;
    /**
     * The adapter the presenter built; the notify methods call it directly, not the
     * header-and-footer wrapper.
     */
    private PrivatePicAdapter picAdapter;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, MyPrivatePicActivity.class));
    }

    @Override
    protected MyPrivatePicPresenter getPresenter() {
        if (myPrivatePicPresenter == null) {
            myPrivatePicPresenter = new MyPrivatePicPresenter(this);
        }
        return myPrivatePicPresenter;
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_upload_pic;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.layout_topbar_tv_title)).setText("私密照片");
        findViewById(R.id.layout_topbar_iv_left).setOnClickListener(v -> finish());
        RecyclerView rvPic = findViewById(R.id.rv_pic);
        rvPic.setLayoutManager(new GridLayoutManager(this, 3));
        picAdapter = getPresenter().initAdapter();
        picAdapter.setPicDeleteListener(this);
        // The wrapper appends the add cell after the photos, so the add button always sits at the
        // end of the grid.
        HeaderAndFooterRecyclerViewAdapter hfAdapter = new HeaderAndFooterRecyclerViewAdapter(picAdapter);
        View footView = LayoutInflater.from(this).inflate(R.layout.item_rv_picswall_add, null);
        footView.findViewById(R.id.rl_add).setOnClickListener(v -> ShowChangeImgDialogUtils.showChangeIconDialog(this, 9, 1));
        hfAdapter.addFooterView(footView);
        rvPic.setAdapter(hfAdapter);
    }

    @Override
    public void initData() {
        getPresenter().getPrivatePic();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results return early, so neither presenter update runs.
        if (resultCode != RESULT_OK) return;
        // Request code 0 carries a list of paths in select_result and goes to updatePics. Code 1
        // carries no list, so the path of the single photo is read from a key in the default
        // shared preferences instead. Other codes are ignored.
        if (requestCode == 0) {
            getPresenter().updatePics(data.getStringArrayListExtra("select_result"));
        } else if (requestCode == 1) {
            getPresenter().updatePic(PreferenceManager.getDefaultSharedPreferences(this).getString("pl.aprilapps.easyphotopicker.last_photo", null));
        }
    }

    @Override
    public void onDelete(int privateId, int pos) {
        // Both privateId and the grid position are forwarded, so the presenter can later call
        // notifyItemRemoved with that same position.
        getPresenter().deletePic(privateId, pos);
    }

    @Override
    public void onOpen(String url) {
        // A one-element list with start index 0 opens only this photo in the viewer, not the whole
        // set.
        ImageViewerActivity.start(this, new ArrayList<>(Collections.singletonList(url)), 0);
    }

    @Override
    public void notifyItemRemoved(int position) {
        // Positions here count photos only; the footer sits after them and there is no header, so
        // a photo's index is the same in the wrapper.
        picAdapter.notifyItemRemoved(position);
    }

    @Override
    public void notifyItemAdd(int position) {
        picAdapter.notifyItemInserted(position);
    }

    @Override
    public void notifyDataSetChange() {
        picAdapter.notifyDataSetChanged();
    }

    @Override
    public void notifyItemRangeInserted(int startPosition, int itemCount) {
        picAdapter.notifyItemRangeInserted(startPosition, itemCount);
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
