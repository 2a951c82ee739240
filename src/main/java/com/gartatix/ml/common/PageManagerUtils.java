/*
 * Opens screens for picking media and for the certification step. Both pickers deliver their
 * results to the calling activity's onActivityResult, with request code 100 for video and 0 for
 * images. toCertification first queries the backend and then routes by the returned code.
 * Instances come from the getInStance singleton.
 */
package com.gartatix.ml.common;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.gartatix.ml.MyApplication;
import com.gartatix.ml.api.OkgoRequest;
import com.gartatix.ml.api.ResultGsonCallback;
import com.gartatix.ml.bean.UserAuthentication;
import com.gartatix.ml.ui.activity.BindingPhoneActivity;
import com.gartatix.ml.ui.activity.CertificationActivity;
import com.gartatix.ml.util.pictureselect.MultiImageSelectorActivity;

public class PageManagerUtils {

    private PageManagerUtils() {

    }

    private static PageManagerUtils managerUtils;

    public static PageManagerUtils getInStance() {
        if (managerUtils == null) {
            managerUtils = new PageManagerUtils();
        }
        return managerUtils;
    }

    /**
     * Opens whichever app handles ACTION_GET_CONTENT for video. The result returns with request
     * code 100, and a null activity does nothing.
     */
    public void toVideo(Activity activity) {

        if (activity == null) {
            return;
        }

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.setType("video/*");      //选择视频
        activity.startActivityForResult(intent, 100);
    }

    /**
     * The extras are read by MultiImageSelectorActivity: the camera is hidden, at most max images
     * can be selected, and count mode is 1. The result comes back with request code 0.
     */
    public void toPhoto(Activity activity, int max) {
        Intent intent = new Intent(activity, MultiImageSelectorActivity.class);
        intent.putExtra("show_camera", false);
        intent.putExtra("max_select_count", max);
        intent.putExtra("select_count_mode", 1);
        activity.startActivityForResult(intent, 0);
    }

    public void toCertification(Activity activity) {
        checkCertification(activity);
    }

    /**
     * Routes by response code. 1001 opens the phone binding page with flag true. 1002 or 1003
     * shows the server message and stops. 1000 or 1004 opens the certification page. Any other
     * code shows the message. Toasts use the application context.
     */
    private void checkCertification(Activity activity) {
        OkgoRequest.getUserAuthentication(new ResultGsonCallback<UserAuthentication>(UserAuthentication.class) {
            @Override
            public void onResultObject(UserAuthentication userAuthentication) {
                int code = userAuthentication.getCode();
                if (code == 1001) {
                    BindingPhoneActivity.start(activity, true);
                    return;
                }

                if (code == 1003 || code == 1002) {
                    Toast.makeText(MyApplication.getContext(), userAuthentication.getMessage(), Toast.LENGTH_SHORT).show();
                    return;
                }

                if (code == 1000 || code == 1004) {
                    CertificationActivity.start(activity);
                    return;
                }

                Toast.makeText(MyApplication.getContext(), userAuthentication.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
