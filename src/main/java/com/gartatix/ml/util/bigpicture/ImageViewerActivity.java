/*
 * Full-screen pager that shows the images whose paths the launcher supplies, starting at a given
 * position. initExtra reads the path list, start index, save flag and picId from saved state or
 * from the intent. initMyView then builds one PhotoView per path and one indicator dot per path
 * when there are several. Page changes move mPointIndex and the enabled dot together. A picId
 * turns on a confirmed server delete that closes the screen. The save flag turns on downloading
 * the current image into the system gallery, with a toast for either outcome.
 */
package com.gartatix.ml.util.bigpicture;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.gartatix.ml.R;
import com.gartatix.ml.api.ApiManager;
import com.gartatix.ml.api.SimpleCallback;
import com.gartatix.ml.event.PicListRefreshEvent;
import com.gartatix.ml.ui.activity.base.BaseActivity;
import com.gartatix.ml.util.DensityUtil;
import com.gartatix.ml.util.ToastUtils;
import com.gartatix.ml.util.UserUtils;
import com.gartatix.ml.view.dialog.MyConfirmDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.greenrobot.eventbus.EventBus;

/**
 * 查看大图
 */
public class ImageViewerActivity extends BaseActivity {
    /**
     * These keys are shared by the start overloads, onSaveInstanceState and initExtra, and
     * ImageViewer2Activity reads its extras through them.
     */
    public static final String EXTRA_IMAGE_POSITION = "extra_image_position";
    public static final String EXTRA_IMAGE_PATHS = "extra_image_paths";
    public static final String ISSHOWSAVE = "isShowSave";
    public static final String PICID = "picId";


    /**
     * One PhotoView per path, kept in path order; the adapter pages through this exact list.
     */
    private List<PhotoView> mList;
    private List<String> mImagePaths;
    @BindView(R.id.viewPager)
    PhotoViewPager mViewPager;
    @BindView(R.id.indicatorLayout)
    LinearLayout mIndicatorLayout;
    /**
     * Selected page index, kept equal to the index of the single enabled indicator dot.
     */
    private int mPointIndex = 0;
    @BindView(R.id.bt_save_img)
    Button btSaveImg;
    private boolean isShowSave;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    /**
     * The value -1 hides the delete button; anything else is the id of the photo deleted on
     * confirmation.
     */
    private int picId = -1;

    /**
     * Only the path list and the start page are given, so the viewer opens with neither the delete
     * button nor the save button.
     */
    public static void start(Activity activity, ArrayList<String> paths, int position) {
        Intent intent = new Intent(activity, ImageViewerActivity.class);
        intent.putStringArrayListExtra(EXTRA_IMAGE_PATHS, paths);
        intent.putExtra(EXTRA_IMAGE_POSITION, position);
        activity.startActivity(intent);
    }

    public static void start(Activity activity, ArrayList<String> paths, int picId, int position) {
        Intent intent = new Intent(activity, ImageViewerActivity.class);
        intent.putStringArrayListExtra(EXTRA_IMAGE_PATHS, paths);
        intent.putExtra(EXTRA_IMAGE_POSITION, position);
        intent.putExtra(PICID, picId);
        activity.startActivity(intent);
    }

    /**
     * Passing true for isShowSave shows the save button; this overload never sets picId, so delete
     * stays hidden.
     */
    public static void start(Activity activity, ArrayList<String> paths, int position, boolean isShowSave) {
        Intent intent = new Intent(activity, ImageViewerActivity.class);
        intent.putStringArrayListExtra(EXTRA_IMAGE_PATHS, paths);
        intent.putExtra(EXTRA_IMAGE_POSITION, position);
        intent.putExtra(ISSHOWSAVE, isShowSave);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Window features are requested before super.onCreate runs, giving a title-less,
        // full-screen window.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        //获得数据
        initExtra(savedInstanceState);
        // A rejected launch has already called finish() in initExtra, and building the views
        // without paths would fail.
        if (isFinishing()) {
            return;
        }
        //初始化界面
        initMyView();

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The paths key is written only when a list exists; on restore a missing key reads back as
        // null and initExtra treats that as bad data.
        if (mImagePaths != null) {
            outState.putStringArrayList(EXTRA_IMAGE_PATHS, new ArrayList<>(mImagePaths));
        }
        outState.putInt(EXTRA_IMAGE_POSITION, mPointIndex);
        outState.putBoolean(ISSHOWSAVE, isShowSave);
        outState.putInt(PICID, picId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mList != null) {
            mList.clear();
            mList = null;
        }
    }

    /**
     * 获得从父activity传过来的信息
     */
    private void initExtra(Bundle savedInstanceState) {
        // The saved bundle wins over the intent, so after recreation the restored mPointIndex is
        // used instead of the launch position.
        Bundle bundle = savedInstanceState;
        if (bundle == null) {
            Intent intent = getIntent();
            bundle = intent.getExtras();
        }

        if (bundle != null) {
            mPointIndex = bundle.getInt(EXTRA_IMAGE_POSITION, 0);
            mImagePaths = bundle.getStringArrayList(EXTRA_IMAGE_PATHS);
            isShowSave = bundle.getBoolean(ImageViewerActivity.ISSHOWSAVE);
            picId = bundle.getInt(ImageViewerActivity.PICID, -1);
            // Null or empty path lists both fall through to the "数据出现异常" toast and finish().
            if (mImagePaths != null && mImagePaths.size() > 0) {
                return;
            }
        }
        ToastUtils.showToast(this, "数据出现异常");
        finish();
    }

    @Override
    public void initData() {
    }

    public void initMyView() {
        if (picId == -1) {
            ivDelete.setVisibility(View.GONE);
        } else {
            ivDelete.setVisibility(View.VISIBLE);
        }
        mList = new ArrayList<>();
        PhotoView photoView;

        // Each path gets a PhotoView that closes the screen on tap and loads through Glide with a
        // one-tenth-size thumbnail shown first.
        for (String imagePath : mImagePaths) {
            photoView = new PhotoView(this);
            photoView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
            photoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            Glide.with(this).load(imagePath).crossFade().thumbnail(0.1f).into(photoView);
            mList.add(photoView);

            // Dots appear only for two or more images. Four paths, for example, add four 7dp dots
            // spaced 5dp on each side.
            if (mImagePaths.size() > 1) {
                View point = new View(this);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtil.dip2px(7, this),
                        DensityUtil.dip2px(7, this));
                layoutParams.leftMargin = DensityUtil.dip2px(5, this);
                layoutParams.rightMargin = DensityUtil.dip2px(5, this);
                point.setBackgroundResource(R.drawable.selector_dot);
                point.setLayoutParams(layoutParams);
                point.setEnabled(false);
                mIndicatorLayout.addView(point);
            }
        }
        mViewPager.setAdapter(new ViewPagerAdapter(mList));
        mViewPager.addOnPageChangeListener(new ViewPagerListener());
        // The pager is moved to the start page before that page's dot is enabled, so both show the
        // same index.
        mViewPager.setCurrentItem(mPointIndex);

        // With no dots, as for a single image, the child count is 0 and no dot is touched.
        if (mIndicatorLayout.getChildCount() > 1) {
            mIndicatorLayout.getChildAt(mPointIndex).setEnabled(true);
        }

        if (isShowSave) {
            btSaveImg.setVisibility(View.VISIBLE);
            btSaveImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Pages and paths share indices, so the current item picks the matching path
                    // to download.
                    downImg(mImagePaths.get(mViewPager.getCurrentItem()));
                }
            });
        }

    }

    @Override
    protected void initImmersionBar() {
    }

    @Override
    public void initView() {

    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_image_viewer;
    }


    /**
     * Supplies the ready-made PhotoViews as pages. Because destroyItem is empty, a page once added
     * stays in the container.
     */
    public static class ViewPagerAdapter extends PagerAdapter {
        private List<PhotoView> mList;

        ViewPagerAdapter(List<PhotoView> list) {
            mList = list;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Detaching the view first lets a page still in the container be added again without
            // an "already has a parent" error.
            container.removeView(mList.get(position));
            container.addView(mList.get(position));
            return mList.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    private class ViewPagerListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        /**
         * Example: with mPointIndex 2, selecting page 0 enables dot 0, disables dot 2 and stores
         * 0.
         */
        @Override
        public void onPageSelected(int pointIndex) {
            mIndicatorLayout.getChildAt(pointIndex).setEnabled(true);
            if (pointIndex != mPointIndex) {
                mIndicatorLayout.getChildAt(mPointIndex).setEnabled(false);
                mPointIndex = pointIndex;
            }
        }
    }


    /**
     * Reached through the debounced click listener that the view binding attaches to iv_delete.
     */
    @OnClick(R.id.iv_delete)
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_delete) {
            deletePic();
        }
    }

    private void deletePic() {
        // The negative button, labelled "确定", performs the delete; the positive "再想想" button
        // simply dismisses.
        new MyConfirmDialog(this).builder()
                .setTitle("确定删除这张照片？")
                .setNegative("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The loading dialog stays up until onAfter in the delete callback closes
                        // it.
                        showLoadingDialog("删除中");
                        deletePic(picId);
                    }
                })
                .setPositive("再想想", null)
                .show();
    }

    /**
     * 删除单张私密照片
     *
     * @param picId 照片id
     */

    public void deletePic(int picId) {
        // Sends the current user's id with picId. Success posts PicListRefreshEvent and closes the
        // viewer; failure shows the returned errMsg.
        ApiManager.deletePrivatePic(UserUtils.getUserInfo().getUserId(), picId, new SimpleCallback() {
            @Override
            public void onSuccess(String json) {
                EventBus.getDefault().post(new PicListRefreshEvent());
                finish();
            }

            @Override
            public void onFailed(int code, String errMsg) {
                showToast(errMsg);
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


    /**
     * The download runs on Schedulers.io() and yields Glide's local copy of the original-size
     * image. Results return on the main thread, where a file goes to updateToSystemAlbum and an
     * error shows "保存图片失败".
     */
    public void downImg(final String url) {
        Observable.just(url).
                subscribeOn(Schedulers.io()).
                map(new Function<String, File>() {
                    @Override
                    public File apply(String path) throws Exception {
                        try {
                            // Blocking on get() is tolerable only because this map step runs on
                            // the IO scheduler.
                            return Glide.with(ImageViewerActivity.this)
                                    .load(url)
                                    .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                                    .get();
                        } catch (InterruptedException e) {
                            // Interrupted or failed downloads are logged and return null instead
                            // of throwing.
                            e.printStackTrace();
                        } catch (ExecutionException e) {
                            e.printStackTrace();
                        }
                        return null;
                    }
                }).
                filter(new Predicate<File>() {
                    @Override
                    public boolean test(@NonNull File file) throws Exception {
                        return file != null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<File>() {
                    @Override
                    public void accept(@NonNull File file) throws Exception {
                        updateToSystemAlbum(file);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        // Unlike ImageViewer2Activity, a failed save here is reported to the user
                        // as well as logged.
                        ToastUtils.showToast(ImageViewerActivity.this, "保存图片失败");
                    }
                });
    }

    /**
     * A null file is ignored. Otherwise the file is inserted into the MediaStore, the media
     * scanner is told about its path and a success toast follows.
     */
    private void updateToSystemAlbum(File file) {
        if (file == null) {
            return;
        }
        // 将文件插入系统图库
        String mFilePath = file.getAbsolutePath();
        String fileName = file.getName();
        try {
            // The MediaStore entry is titled with the cached file's name and has no description.
            MediaStore.Images.Media.insertImage(getContentResolver(),
                    mFilePath, fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        // 最后通知图库更新
        sendBroadcast(new Intent(
                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://"
                + mFilePath)));

        ToastUtils.showToast(this, "保存图片成功");
    }

}
