/*
 * Builds a confirm dialog in a chained style, with an optional picture, title, message, positive
 * button and negative button. Each of these stays in its layout default until its setter is
 * called, and the setter then makes it visible. builder() inflates the layout, finds every view
 * and creates the Dialog. The setters use those views and the Dialog, so builder() must be called
 * before them. Each button click dismisses the dialog first and only then calls the caller's
 * listener.
 */
package com.gartatix.ml.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gartatix.ml.R;

public class MyConfirm2Dialog {

	private Context context;
	private Display display;
	private LinearLayout lLayout_bg;
	private TextView tv, tv_cancel, tv_msg,tv_title;
	private Dialog dialog;
	private Listener payListener;

	private ImageView iv;

	public MyConfirm2Dialog(Context context) {
		this.context = context;
		WindowManager windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		display = windowManager.getDefaultDisplay();
	}

	public MyConfirm2Dialog builder() {
		View view = LayoutInflater.from(context).inflate(
				R.layout.dialog_confirm2, null);
		// 获取自定义Dialog布局中的控件
		lLayout_bg = view.findViewById(R.id.lLayout_bg);
		tv = view.findViewById(R.id.tv);
		tv_title = view.findViewById(R.id.title);
		iv = view.findViewById(R.id.iv);
		tv_msg = view.findViewById(R.id.msg);
		tv_cancel = view.findViewById(R.id.tv_cancel);

		initView();
		initData();

		// 定义Dialog布局和参数
		dialog = new Dialog(context, R.style.AlertDialogStyle);
		// Once the content is set, the root is sized to 80% of the display width, truncated, with
		// wrap-content height; a 1080 px display gives 864 px.
		dialog.setContentView(view);

		// 设置Dialog宽度为屏幕宽度的80%
		lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.8),
				ViewGroup.LayoutParams.WRAP_CONTENT));

		return this;
	}

	/**
	 * Returns null until builder() has run.
	 */
	public Dialog getDialog() {
		return dialog;
	}

	private void initData() {
	}

	private void initView() {
	}

	public MyConfirm2Dialog setPic(int imgRes) {
		// Like setTitle and setMsg, this needs the views found in builder(), and it forces the
		// view visible before filling it.
		iv.setVisibility(View.VISIBLE);
		iv.setImageResource(imgRes);
		return this;
	}

	public MyConfirm2Dialog setTitle(String msg) {
		tv_title.setVisibility(View.VISIBLE);
		tv_title.setText(msg);
		return this;
	}

	public MyConfirm2Dialog setMsg(CharSequence msg) {
		tv_msg.setVisibility(View.VISIBLE);
		tv_msg.setText(msg);
		return this;
	}

	public MyConfirm2Dialog setNegative(String text, View.OnClickListener listener) {
		// Passing -1 for both color and background keeps the layout's own text colour and
		// background.
		return setNegative(text, -1, -1, listener);
	}

	/**
	 * color and bg are resource ids resolved through ContextCompat, with -1 meaning keep the
	 * layout value. A click dismisses rather than cancels, so any OnCancelListener is not called,
	 * and a null listener just closes the dialog.
	 */
	public MyConfirm2Dialog setNegative(String text, int color, int bg, View.OnClickListener listener) {
		tv_cancel.setVisibility(View.VISIBLE);
		if (color != -1) {
			tv_cancel.setTextColor(ContextCompat.getColor(context, color));
		}
		if (bg != -1) {
			tv_cancel.setBackground(ContextCompat.getDrawable(context, bg));
		}
		tv_cancel.setText(text);
		tv_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
				if (listener != null) {
					listener.onClick(view);
				}
			}
		});
		return this;
	}

	public MyConfirm2Dialog setPositive(String text, View.OnClickListener listener) {
		return setPositive(text, -1, -1, listener);
	}

	/**
	 * Same rules as setNegative, applied to the positive button.
	 */
	public MyConfirm2Dialog setPositive(String text, int color, int bg, View.OnClickListener listener) {
		tv.setVisibility(View.VISIBLE);
		if (color != -1) {
			tv.setTextColor(ContextCompat.getColor(context, color));
		}
		if (bg != -1) {
			tv.setBackground(ContextCompat.getDrawable(context, bg));
		}
		tv.setText(text);
		tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
				if (listener != null) {
					listener.onClick(view);
				}
			}
		});
		return this;
	}

	private interface Listener {
	}

	public MyConfirm2Dialog setCancelable(boolean cancelable) {
		dialog.setCancelable(cancelable);
		return this;
	}

	public MyConfirm2Dialog setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
		dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
		return this;
	}

	public MyConfirm2Dialog setCancelListener(@Nullable DialogInterface.OnCancelListener listener) {
		dialog.setOnCancelListener(listener);
		return this;
	}

	public void show() {
		// A finishing Activity gets no dialog shown.
		if (context instanceof Activity && ((Activity)context).isFinishing()) {
			return;
		}
		dialog.show();
	}

	public void cancel() {
		// Unlike the button clicks, cancel() triggers the listener set through setCancelListener,
		// and it does nothing if builder() has not run.
		if (dialog != null)
			dialog.cancel();
	}

	public MyConfirm2Dialog setListener(Listener payListener) {
		this.payListener = payListener;
		return this;
	}

}
