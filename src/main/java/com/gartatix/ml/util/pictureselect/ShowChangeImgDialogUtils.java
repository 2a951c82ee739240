/*
 * Shows a two-item action sheet: the first item starts the camera through PictureUtils, the second
 * opens MultiImageSelectorActivity with the given limit and mode for a result. The Activity and
 * Fragment versions differ only in which of them starts the activity, and so which
 * onActivityResult gets the result. Album results use REQUEST_IMAGE and carry the picked paths in
 * "select_result".
 */
package com.gartatix.ml.util.pictureselect;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.gartatix.ml.view.dialog.ActionItemDialog;

/**
 * 选图方式：拍照（requestCode 1）或从相册选择（requestCode 0，结果 extra "select_result"）
 */
public class ShowChangeImgDialogUtils {

    /**
     * Request code for the album picker; the camera uses PictureUtils.REQUEST_CAMERA, which is 1.
     */
    public static final int REQUEST_IMAGE = 0;

    /**
     * @param maxCount 最多可选张数
     * @param mode     0 单选，1 多选
     */
    public static void showChangeIconDialog(final Activity activity, final int maxCount, final int mode) {
        new ActionItemDialog(activity)
                .addSheetItem("拍照", ActionItemDialog.SheetItemColor.Black, which -> PictureUtils.showCameraAction(activity))
                .addSheetItem("从相册选择", ActionItemDialog.SheetItemColor.Black,
                        which -> activity.startActivityForResult(selectorIntent(activity, maxCount, mode), REQUEST_IMAGE))
                .builder().show();
    }

    public static void showChangeIconDialog(final Fragment fragment, final int maxCount, final int mode) {
        new ActionItemDialog(fragment.getActivity())
                .addSheetItem("拍照", ActionItemDialog.SheetItemColor.Black, which -> PictureUtils.showCameraAction(fragment))
                .addSheetItem("从相册选择", ActionItemDialog.SheetItemColor.Black,
                        which -> fragment.startActivityForResult(selectorIntent(fragment.getActivity(), maxCount, mode), REQUEST_IMAGE))
                .builder().show();
    }

    private static Intent selectorIntent(Activity activity, int maxCount, int mode) {
        Intent intent = new Intent(activity, MultiImageSelectorActivity.class);
        intent.putExtra("show_camera", false);
        // These two keys match the ones MultiImageSelectorActivity reads: mode 0 picks one
        // picture, any other value allows several up to maxCount.
        intent.putExtra("max_select_count", maxCount);
        intent.putExtra("select_count_mode", mode);
        return intent;
    }
}
