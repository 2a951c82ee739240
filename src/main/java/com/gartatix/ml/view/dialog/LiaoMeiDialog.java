/*
 * Shows a fixed-layout pop-up with a go image and a cancel image. Pressing go asks the server for
 * a link through an RxJava call, opens that link in an in-app web view activity and closes the
 * pop-up. The constructor records the display, builder() inflates the layout, wires the clicks,
 * creates the Dialog and sizes it, and the setters, show() and cancel() act on that Dialog.
 * builder() must run before them.
 */
package com.gartatix.ml.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.Nullable;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.gartatix.ml.R;
import com.gartatix.ml.api.ApiManager;
import com.gartatix.ml.api.MySubscriber;
import com.gartatix.ml.util.ToastUtils;
import com.gartatix.ml.util.log.Log;
import com.gartatix.ml.util.x5.X5WebViewActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;

public class LiaoMeiDialog {

    /**
     * Typed as Activity, so show() can check isFinishing and the web view can be started from it.
     */
    private Activity context;
    private Display display;
    private RelativeLayout lLayout_bg;
    private Dialog dialog;
    public PayListener payListener;
    private ImageView iv_go;
    private ImageView iv_cancel;

    public LiaoMeiDialog(Activity context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public LiaoMeiDialog builder() {
        View view = LayoutInflater.from(context).inflate(
                R.layout.dialog_liaomei, null);
        // 获取自定义Dialog布局中的控件
        lLayout_bg = view.findViewById(R.id.lLayout_bg);
        iv_go = view.findViewById(R.id.iv_go);
        iv_cancel = view.findViewById(R.id.iv_cancel);

        initView();

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        // After the content is set, the root is sized to 85% of the display width and 50% of its
        // height, truncated; a 1080×1920 display gives 918×960.
        dialog.setContentView(view);

        // 设置Dialog宽度为屏幕宽度的85%，高度为屏幕高度的一半
        lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.85),
                (int) (display.getHeight() *0.5)));

        return this;
    }

    private void initView() {
        iv_go.setOnClickListener(view -> {
            // The request runs on the RxJava io scheduler, and results come back on the Android
            // main thread, so the callbacks can show toasts and start an activity.
            ApiManager.liaoMei().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new MySubscriber<String>(new MySubscriber.MyCallback<String>() {
                        @Override
                        public void onSuccess(String json) {
                            try {
                                JSONObject jsonObject=new JSONObject(json);
                                // The link is opened and the pop-up closed only when the response
                                // has a "sistersGuide" key. Without that key nothing happens, and
                                // unparseable JSON only prints a stack trace, so the pop-up stays
                                // open in both cases.
                                if (jsonObject.has("sistersGuide")){
                                    String href=jsonObject.getString("sistersGuide");
                                    X5WebViewActivity.start(context,href,false);
                                    cancel();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailed(int code, String message) {
                            // Logs the failure message and shows it to the user as a toast; the
                            // pop-up stays open.
                            Log.e(message);
                            ToastUtils.showToast(context,message);
                        }

                        @Override
                        public void onBefore(Disposable d) {

                        }

                        @Override
                        public void onAfter() {

                        }
                    }));

        });
        iv_cancel.setOnClickListener(view -> {
            cancel();
        });
    }
    public LiaoMeiDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public LiaoMeiDialog setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        return this;
    }

    public LiaoMeiDialog setCancelListener(@Nullable DialogInterface.OnCancelListener listener) {
        dialog.setOnCancelListener(listener);
        return this;
    }

    public void show() {
        // A finishing Activity gets no dialog shown.
        if (context instanceof Activity && context.isFinishing()) {
            return;
        }
        dialog.show();
    }

    public void cancel() {
        // The null check makes cancel() harmless before builder() has run.
        if (dialog != null)
            dialog.cancel();
    }


    public LiaoMeiDialog setPayListener(PayListener payListener) {
        this.payListener = payListener;
        return this;
    }

    public interface PayListener {
        void onPay(int payWay);
    }

}
