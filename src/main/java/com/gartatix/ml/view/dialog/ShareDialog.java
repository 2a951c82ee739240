/*
 * Bottom sheet offering sharing to the WEIXIN, WEIXIN_CIRCLE and QQ platforms, copying a link, and
 * a report entry. Each share option first fetches share info for dynamicId through ApiManager,
 * with a loading dialog shown around the request, and feeds the result either to a UMeng
 * ShareAction or to the clipboard. builder() inflates the layout, wires the clicks and creates the
 * Dialog, so it must run before show or the setCancel setters.
 */
package com.gartatix.ml.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.Nullable;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gartatix.ml.R;
import com.gartatix.ml.api.ApiManager;
import com.gartatix.ml.api.SimpleCallback;
import com.gartatix.ml.bean.ShareBean;
import com.gartatix.ml.ui.activity.JuBaoActivity;
import com.gartatix.ml.util.GsonUtil;
import com.gartatix.ml.util.ToastUtils;
import com.gartatix.ml.util.log.Log;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareDialog {

    private Activity context;

    private Dialog dialog;
    private Display display;
    private LinearLayout lLayout_bg;
    private View iv_wx, iv_friend, iv_qq, iv_cpy, iv_jubao;
    private TextView tv_cancel;
    private int dynamicId = 0;
    public PayListener payListener;
    /**
     * Left 0 by the two-argument constructor, which hides the report entry; any other value is
     * passed as a string to JuBaoActivity.
     */
    private int userId;

    public ShareDialog(int userId, int dynamicId, Activity context) {
        this.context = context;
        this.dynamicId = dynamicId;
        this.userId = userId;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }


    /**
     * Variant without a user: userId stays 0, so builder() hides the report entry.
     */
    public ShareDialog(int dynamicId, Activity context) {
        this.context = context;
        this.dynamicId = dynamicId;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public ShareDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_share, null);
        lLayout_bg = (LinearLayout) view.findViewById(R.id.lLayout_bg);
        iv_wx = view.findViewById(R.id.iv_wx);
        iv_friend = view.findViewById(R.id.iv_friend);
        iv_qq = view.findViewById(R.id.iv_qq);
        iv_cpy = view.findViewById(R.id.iv_cpy_url);

        iv_jubao = view.findViewById(R.id.iv_jubao);

        tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        // The listeners only read dialog when clicked, and the next line creates it before the
        // sheet can be shown.
        initView();
        dialog = new Dialog(context, R.style.BottomSheetDialogStyle);
        dialog.setContentView(view);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        // lLayout_bg, not the root view, gets the full display width with content height.
        lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams(display.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT));
        return this;
    }

    private void initView() {
        iv_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(SHARE_MEDIA.WEIXIN, false);
            }
        });

        iv_friend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(SHARE_MEDIA.WEIXIN_CIRCLE, false);
            }
        });

        iv_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(SHARE_MEDIA.QQ, false);
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });

        iv_cpy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null platform is never used, because isCpy routes this click to the
                // clipboard branch.
                share(null, true);
            }
        });

        iv_jubao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                JuBaoActivity.start(userId + "", context);
            }
        });
        if (userId == 0) {
            iv_jubao.setVisibility(View.GONE);
        }
    }

    private void share(final SHARE_MEDIA shareMedia, final boolean isCpy) {
        // Each click starts a new request. onBefore closes this sheet and shows the loading
        // dialog, onAfter removes it, and onFailed shows the server's message.
        ApiManager.getShareInfo(dynamicId, new SimpleCallback() {
            @Override
            public void onSuccess(String result) {
                ShareBean shareBean = GsonUtil.GsonToBean(result, ShareBean.class);
                if (!isCpy) {
                    // Builds a web card from the bean's url, title, icon and content and shares it
                    // to the chosen platform.
                    UMWeb web = new UMWeb(shareBean.getUrl());
                    web.setTitle(shareBean.getTitle());//标题
                    web.setThumb(new UMImage(context, shareBean.getIcon()));  //缩略图
                    web.setDescription(shareBean.getContent());//描述
                    new ShareAction(context).setPlatform(shareMedia)
                            .setCallback(shareListener)
                            .withMedia(web)
                            .share();
                } else {
                    // Only the URL goes to the clipboard, followed by a confirmation toast.
                    ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    cm.setText(shareBean.getUrl());
                    ToastUtils.showToast(context, "复制成功，可以发给朋友们了。");
                }
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                ToastUtils.showToast(context, errorMsg);
            }

            @Override
            public void onBefore() {
                ShareDialog.this.showLoadingDialog("加载中");
                // The sheet is cancelled as the request starts, so a listener set through
                // setCancelListener fires even if the request later fails.
                ShareDialog.this.cancel();
            }

            @Override
            public void onAfter() {
                ShareDialog.this.dismissLoadingDialog();

            }
        });
    }

    /**
     * Callbacks from ShareAction; each one only writes to the log, so share results do not change
     * the UI.
     */
    UMShareListener shareListener = new UMShareListener() {


        @Override
        public void onStart(SHARE_MEDIA platform) {
            Log.e("onStart");
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.e("onResult");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Log.e("onError" + t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Log.e("onCancel");
        }
    };


    /**
     * Set by showLoadingDialog and cleared by dismissLoadingDialog.
     */
    protected Dialog mLoadingDialog;

    public void dismissLoadingDialog() {
        // Only a dialog that is still showing is cancelled and cleared; a hidden one keeps its
        // reference.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.cancel();
            mLoadingDialog = null;
        }
    }


    public void showLoadingDialog(String text) {
        // Skips creation while the activity is finishing, leaving mLoadingDialog unchanged.
        if (context.isFinishing())
            return;
        mLoadingDialog = LoadingDialog.createLoadingDialog(context, text);
        // Back can cancel the loading dialog, but touching outside it cannot.
        mLoadingDialog.setCancelable(true);
        mLoadingDialog.setCanceledOnTouchOutside(false);
        mLoadingDialog.show();
    }

    public ShareDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ShareDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public ShareDialog setCancelListener(@Nullable DialogInterface.OnCancelListener listener) {
        dialog.setOnCancelListener(listener);
        return this;
    }

    public void show() {
        // The field is an Activity, so the instanceof test holds for any non-null context; showing
        // is skipped while that activity is finishing.
        if (context != null && context instanceof Activity && context.isFinishing()) {
            return;
        }
        dialog.show();
    }

    public void cancel() {
        // The null check lets cancel run even before builder() has created the dialog.
        if (dialog != null) {
            dialog.cancel();
        }
    }

    public interface PayListener {
        public void onPay(int payType);
    }

    public ShareDialog setPayListener(PayListener payListener) {
        this.payListener = payListener;
        return this;
    }

}
