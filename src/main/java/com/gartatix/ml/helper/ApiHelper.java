/*
 * Maps numeric status codes to avatar status icons and supplies one RxJava threading rule for API
 * observables. The two status methods read the codes differently: showStatus2 treats 0 as online
 * and 2 as away with a visible reason, while showStatus treats 0 as away and 1 as online. Null
 * views end either method early.
 */
package com.gartatix.ml.helper;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartatix.ml.R;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ApiHelper {//api 的辅助类


    /**
     * 显示头像上的状态，离开状态时显示离开原因
     *
     * @param imgStatus
     * @param tvLeaveReason
     * @param myStatus
     * @param leaveReason
     */
    public static void showStatus2(ImageView imgStatus, TextView tvLeaveReason, int myStatus, String leaveReason) {

        if (imgStatus == null || tvLeaveReason == null) {
            return;
        }

        // -1 means no icon was chosen, so an unknown code leaves the current image in place.
        int resId = -1;


        // Each branch also sets the reason label; only code 2 shows it, so status 2 with reason
        // "meeting" gives the away icon plus that text.
        switch (myStatus) {
            case 0:
                resId = R.mipmap.ic_status_online;
                tvLeaveReason.setVisibility(View.GONE);
                break;
            case 1:
            case 3:
                resId = R.mipmap.ic_status_rush;
                tvLeaveReason.setVisibility(View.GONE);

                break;
            case 2:
                resId = R.mipmap.ic_status_outline;
                tvLeaveReason.setVisibility(View.VISIBLE);
                tvLeaveReason.setText(leaveReason);

                break;


            case 4:

                resId = R.mipmap.ic_status_seal;
                tvLeaveReason.setVisibility(View.GONE);

                break;

            // Unknown codes still hide the reason label, but the -1 check below leaves the image
            // as it is.
            default:
                tvLeaveReason.setVisibility(View.GONE);
                break;
        }

        if (resId == -1) {
            return;
        }

        imgStatus.setImageResource(resId);


    }


    /**
     * 显示头像上的状态
     *
     * @param imgStatus
     * @param myStatus
     * @param leaveReason
     */
    public static void showStatus(ImageView imgStatus, int myStatus, String leaveReason) {

        if (imgStatus == null) {
            return;
        }

        int resId = -1;


        // There is no default branch: codes outside 0 to 4 keep resId at -1 and the icon stays
        // unchanged.
        switch (myStatus) {
            case 0:

                resId = R.mipmap.ic_status_outline;
                break;
            case 1:

                resId = R.mipmap.ic_status_online;

                break;
            case 2:
            case 3:

                resId = R.mipmap.ic_status_rush;
                break;

            case 4:

                resId = R.mipmap.ic_status_seal;

                break;


        }

        if (resId == -1) {
            return;
        }

        imgStatus.setImageResource(resId);


    }

    //统一处理observable的线程切换规则
    public static <T> ObservableTransformer<T, T> IO_Transformer() {


        // Upstream work runs on the IO scheduler and observers run on the Android main thread;
        // apply this with compose before subscribing.
        return observable -> observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


}
