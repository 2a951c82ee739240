/*
 * Starts the camera writing to a new file in the app's external pictures folder, keeping the path
 * in the default shared preferences because the camera result carries no path. When a result comes
 * back, onCameraCallback or choosePictureCallBack2 passes a path to UCrop for a square crop into
 * the cache folder. Camera results arrive with request code 1, crop results with
 * UCrop.REQUEST_CROP.
 */
package com.gartatix.ml.util.pictureselect;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;

/**
 * 拍照与裁剪：拍照结果 requestCode 1（照片路径存于默认 SharedPreferences 的 LAST_PHOTO），
 * 裁剪结果 UCrop.REQUEST_CROP
 */
public class PictureUtils {

    /**
     * 最近一次拍照的文件路径
     */
    public static final String LAST_PHOTO = "pl.aprilapps.easyphotopicker.last_photo";
    public static final int REQUEST_CAMERA = 1;

    /**
     * 打开相机拍照
     */
    public static void showCameraAction(Activity activity) {
        activity.startActivityForResult(cameraIntent(activity), REQUEST_CAMERA);
    }

    static void showCameraAction(Fragment fragment) {
        fragment.startActivityForResult(cameraIntent(fragment.getActivity()), REQUEST_CAMERA);
    }

    private static Intent cameraIntent(Activity activity) {
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        // The millisecond timestamp gives each shot its own file name.
        File photo = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        // Stored before launch so onCameraCallback can find the file later; each new shot
        // overwrites the value.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString(LAST_PHOTO, photo.getPath()).apply();
        // The camera app gets a content URI from the app's FileProvider, whose authority is the
        // package name followed by .fileprovider.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", photo);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // These flags let the camera app write the photo to that URI.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    /**
     * 拍照返回：裁剪刚拍的照片
     */
    public static void onCameraCallback(Activity activity) {
        // The stored value is left in place, so a later call crops the same file again until
        // another shot replaces it.
        String path = PreferenceManager.getDefaultSharedPreferences(activity).getString(LAST_PHOTO, null);
        if (!TextUtils.isEmpty(path)) {
            crop(activity, path);
        }
    }

    /**
     * 相册返回：裁剪选中的第一张
     */
    public static void choosePictureCallBack2(Activity activity, ArrayList<String> paths) {
        // Only the first path is cropped; a null or empty list does nothing.
        if (paths != null && !paths.isEmpty()) {
            crop(activity, paths.get(0));
        }
    }

    /**
     * 裁剪为正方形
     */
    private static void crop(Activity activity, String path) {
        // Each crop gets its own time-named cache file, and UCrop starts from this activity, so
        // the crop result returns to it.
        Uri destination = Uri.fromFile(new File(activity.getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg"));
        UCrop.of(Uri.fromFile(new File(path)), destination).withAspectRatio(1, 1).start(activity);
    }
}
