/*
 * Creates a loading dialog that the user cannot dismiss, with an animated image and a message
 * line, fixed at 100 by 80 dp. The String version does all the building, and the resource-id
 * version resolves the text and delegates to it.
 */
package com.gartatix.ml.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gartatix.ml.R;
import com.gartatix.ml.util.DensityUtil;

public class LoadingDialog {

    /**
     * 得到自定义的progressDialog
     * @param context
     * @param msg
     * @return
     */
    public static Dialog createLoadingDialog(Context context, String msg) {

        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.loading_dialog, null);// 得到加载view
        LinearLayout layout = v.findViewById(R.id.dialog_view);// 加载布局
        // 显示动画的ImageView
        ImageView spaceshipImage = v.findViewById(R.id.img);
        TextView tipTextView = v.findViewById(R.id.tipTextView);// 提示文字

        // 加载动画
        Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(
                context, R.anim.loading);
        // 使用ImageView显示动画
        spaceshipImage.startAnimation(hyperspaceJumpAnimation);
        // 设置加载信息
        tipTextView.setText(msg);

        Dialog loadingDialog = new Dialog(context, R.style.loading_dialog);// 创建自定义样式dialog

        // With the back key and outside touches both disabled, only the caller can close the
        // dialog, by dismissing it.
        loadingDialog.setCancelable(false);// 不可以用“返回键”取消
        loadingDialog.setCanceledOnTouchOutside(false);//触摸dialog外部不消失
        int w = DensityUtil.dip2px(100,context);
        int h = DensityUtil.dip2px(80,context);
        // Only the inner dialog_view layout is used as content, and it gets an explicit 100×80 dp
        // size converted to pixels by DensityUtil.
        loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(
                w,
                h));// 设置布局
        return loadingDialog;

    }

    /**
     * Resolves the string resource id with the context's resources, then builds the same dialog as
     * the String version.
     */
    public static Dialog createLoadingDialog(Context context, int  msg) {

        String s = context.getResources().getString(msg);

        return createLoadingDialog(context,s);

    }

}
