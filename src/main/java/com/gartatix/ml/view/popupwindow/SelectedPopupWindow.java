/*
 * Shows a small dropdown under a view with two rows, each made of an image and a text. Tapping a
 * row calls the matching callback and then dismisses the popup, and every dismissal calls
 * onDismiss(). The shown PopupWindow is returned, so the caller can dismiss it as well.
 */
package com.gartatix.ml.view.popupwindow;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.gartatix.ml.R;

/**
 * 选择
 */
public class SelectedPopupWindow {
    /**
     * Ready-made image resource IDs that callers can pass as img or img2.
     */
    public static final int clear = R.mipmap.clear_delete;
    public static final int stamp = R.mipmap.stamp;

    /**
     * popSelected must be non-null, because each tap handler and the dismiss listener call it.
     */
    public static PopupWindow showTipPopupWindow(View parent, int img, String content,int img2, String content2,final onPopSelected popSelected) {
        View view = View.inflate(parent.getContext(), R.layout.popupwindow_selected, null);
        // 测量View的宽高
        view.measure(0, 0);
        final PopupWindow popupWindow = new PopupWindow(view, view.getMeasuredWidth(), view.getMeasuredHeight(), false);
        ImageView iv_pop_img = (ImageView) view.findViewById(R.id.iv_pop_img);
        ImageView iv_pop_img2 = (ImageView) view.findViewById(R.id.iv_pop_img2);
        iv_pop_img.setImageResource(img);
        iv_pop_img2.setImageResource(img2);
        TextView tv_pop_content = (TextView) view.findViewById(R.id.tv_pop_content);
        TextView tv_pop_content2 = (TextView) view.findViewById(R.id.tv_pop_content2);
        // A null text is shown as an empty row label.
        if (content == null) content = "";
        if (content2 == null) content2 = "";
        tv_pop_content.setText(content);
        tv_pop_content2.setText(content2);

        LinearLayout ll_pop = (LinearLayout) view.findViewById(R.id.ll_pop);
        ll_pop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismiss(), so onseleted() is called before onDismiss().
                popSelected.onseleted(v);
                popupWindow.dismiss();
            }
        });
        LinearLayout ll_pop2 = (LinearLayout) view.findViewById(R.id.ll_pop2);
        ll_pop2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popSelected.onseleted2(v);
                popupWindow.dismiss();
            }
        });

        // 监听
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popSelected.onDismiss();
            }
        });

        // 设置背景
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        // Outside touches and focus let a tap outside or the back key close the popup, and those
        // closures also reach onDismiss().
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true); // 设置popupwindow可点击

        // The popup opens below parent, shifted 30 pixels to the right.
        popupWindow.showAsDropDown(parent, 30, 0);
        return popupWindow;
    }


    public interface onPopSelected {
        void onseleted(View view);

        void onseleted2(View view);


        void onDismiss();
    }

}
