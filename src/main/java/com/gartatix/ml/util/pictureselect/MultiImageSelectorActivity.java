/*
 * Lists every image in the external media store, newest first, in a three-column grid and lets the
 * user pick. In single mode a tap returns that picture at once; otherwise taps toggle pictures up
 * to the limit and the done button returns them. The result is a string list extra with RESULT_OK,
 * in the order the pictures were picked.
 */
package com.gartatix.ml.util.pictureselect;

import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.gartatix.ml.R;
import com.gartatix.ml.ui.activity.base.BaseActivity;
import com.gartatix.ml.util.adapter.CommonAdapter;
import com.gartatix.ml.util.adapter.MultiItemTypeAdapter;
import com.gartatix.ml.util.adapter.base.ViewHolder;

import java.util.ArrayList;

/**
 * 相册选图：extras max_select_count、select_count_mode（0 单选，1 多选）；结果放在 select_result
 */
public class MultiImageSelectorActivity extends BaseActivity {

    private final ArrayList<String> images = new ArrayList<>();
    /**
     * Paths in the order picked; the grid dims these and they become the result.
     */
    private final ArrayList<String> selected = new ArrayList<>();
    private int maxCount;
    private boolean single;

    @Override
    public int setLayoutId() {
        return R.layout.activity_upload_pic;
    }

    @Override
    public void initView() {
        // Without extras the limit is nine pictures with multi-select; any mode other than 0 means
        // multi-select.
        maxCount = getIntent().getIntExtra("max_select_count", 9);
        single = getIntent().getIntExtra("select_count_mode", 1) == 0;
        ((TextView) findViewById(R.id.layout_topbar_tv_title)).setText("选择图片");
        findViewById(R.id.layout_topbar_iv_left).setOnClickListener(v -> finish());
        TextView tvRight = findViewById(R.id.layout_topbar_tv_right);
        tvRight.setText("完成");
        tvRight.setOnClickListener(v -> finishWithResult());
        // Only the file path column is read; try-with-resources closes the cursor even if reading
        // throws, and a null cursor leaves the grid empty.
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                images.add(cursor.getString(0));
            }
        }
        RecyclerView rvImage = findViewById(R.id.rv_pic);
        rvImage.setLayoutManager(new GridLayoutManager(this, 3));
        CommonAdapter<String> adapter = new CommonAdapter<String>(this, R.layout.item_rv_pic, images) {
            @Override
            protected void convert(ViewHolder holder, String path, int position) {
                holder.setImageByGlide(R.id.iv_pic, path);
                // Alpha is set on every bind so a recycled cell never keeps another item's
                // dimming.
                holder.getConvertView().setAlpha(selected.contains(path) ? 0.5f : 1f);
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                String path = images.get(position);
                if (single) {
                    // Single mode skips the limit check and returns at once with just this path.
                    selected.add(path);
                    finishWithResult();
                    return;
                }
                // A second tap on a picked picture unpicks it; at the limit, e.g. nine picked with
                // maxCount 9, a new pick is refused with a toast.
                if (selected.contains(path)) {
                    selected.remove(path);
                } else if (selected.size() < maxCount) {
                    selected.add(path);
                } else {
                    showToast("最多选择" + maxCount + "张图片");
                }
                // Only the tapped cell is rebound, to update its dimming.
                adapter.notifyItemChanged(position);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        rvImage.setAdapter(adapter);
    }

    @Override
    public void initData() {
    }

    private void finishWithResult() {
        // The done button returns RESULT_OK even with nothing picked, as an empty list.
        setResult(RESULT_OK, new Intent().putStringArrayListExtra("select_result", selected));
        finish();
    }
}
