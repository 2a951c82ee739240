/*
 * Builds a pop-up that lists people fetched from the server, lets the user tick or untick each
 * row, and hands the user ids of the ticked rows to a Listener when the hello button is pressed.
 * The constructor only records the screen size. builder() finds the views, wires the adapter and
 * clicks (initView), starts the first fetch (initData), and then wraps the layout in a Dialog. The
 * list field backs the adapter. Each item's type value (1 means ticked) drives both the row icon
 * and whether the hello button looks and acts enabled. builder() must run before any setter,
 * show() or cancel() has a dialog to act on.
 */
package com.gartatix.ml.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.gartatix.ml.api.ApiManager;
import com.gartatix.ml.api.SimpleCallback;
import com.gartatix.ml.bean.HelloBean;
import com.gartatix.ml.util.GsonUtil;
import com.gartatix.ml.util.adapter.CommonAdapter;
import com.gartatix.ml.util.adapter.MultiItemTypeAdapter;
import com.gartatix.ml.util.adapter.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class HelloDialog {

	private Context context;
	private Display display;
	private LinearLayout lLayout_bg;
	private Dialog dialog;
	public Listener helloListener;
	private CommonAdapter<HelloBean> adapter;
	private boolean hasPeople = true;
	ImageView iv_close;
	ImageView iv_change;
	TextView tv_hello;
	RecyclerView rv;

	/**
	 * Shared with the adapter and refilled in place with clear and addAll, so the adapter keeps
	 * pointing at the same list object.
	 */
	List<HelloBean> list = new ArrayList<>();


	public HelloDialog(Context context) {
		this.context = context;
		WindowManager windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		display = windowManager.getDefaultDisplay();
	}

	public HelloDialog builder() {
		View view = LayoutInflater.from(context).inflate(
				R.layout.dialog_hello, null);
		// 获取自定义Dialog布局中的控件
		lLayout_bg = view.findViewById(R.id.lLayout_bg);
		iv_close = view.findViewById(R.id.iv_close);
		iv_change = view.findViewById(R.id.iv_change);
		tv_hello = view.findViewById(R.id.tv_hello);
		rv= view.findViewById(R.id.rv);

		// initView has to come first, because the fetch callback calls
		// adapter.notifyDataSetChanged() and the adapter is only created in initView.
		initView();
		initData();

		// 定义Dialog布局和参数
		dialog = new Dialog(context, R.style.AlertDialogStyle);
		// After the view is placed in the dialog, the root is given a width of 85% of the display
		// width, truncated to int; a 1080 px display gives 918 px, and the height wraps the
		// content.
		dialog.setContentView(view);

		// 设置Dialog宽度为屏幕宽度的85%
		lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() *0.85),
				ViewGroup.LayoutParams.WRAP_CONTENT));

		return this;
	}

	/**
	 * Runs from builder() and again from the change button. On success it replaces the whole list,
	 * redraws it and puts the hello button in its active look; on failure the current list and
	 * button stay as they are.
	 */
	private void initData() {
		ApiManager.getHello(new SimpleCallback() {
			@Override
			public void onSuccess(String json) {
				list.clear();
				list.addAll(GsonUtil.GsonToList(json,HelloBean.class));
				adapter.notifyDataSetChanged();
				tv_hello.setBackgroundResource(R.mipmap.hello_bg);
				tv_hello.setTextColor(ContextCompat.getColor(context, R.color.white));
			}

			@Override
			public void onFailed(int code, String message) {
			}

			@Override
			public void onBefore() {
			}

			@Override
			public void onAfter() {
			}
		});
	}

	private void initView() {
		rv.setLayoutManager(new LinearLayoutManager(context));
		adapter=new CommonAdapter<HelloBean>(context,R.layout.item_rv_hello,list) {
			@Override
			protected void convert(ViewHolder holder, HelloBean helloBean, int position) {
				holder.setImageByGlide(R.id.civ_icon,helloBean.getIcon());
				holder.setText(R.id.tv_name,helloBean.getNickName());
				holder.setBackgroundRes(R.id.tv_age,R.drawable.find_boy);
				holder.setBackgroundRes(R.id.tv_level,R.mipmap.bg_hao);
				holder.setText(R.id.tv_level,helloBean.getVgrade());
				// An age of 0 is shown as "20"; any other value is shown as its number, so 25
				// shows "25".
				holder.setText(R.id.tv_age,helloBean.getAge()==0?"20":helloBean.getAge()+"");
				if (helloBean.getType()==1) {
					holder.setImageResource(R.id.iv_select,R.mipmap.hello_select);
				}else {
					holder.setImageResource(R.id.iv_select,R.mipmap.hello_noselect);
				}
			}
		};
		rv.setAdapter(adapter);
		adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
				// Toggles the tapped row: 1 becomes 2, and any other value, including a fresh 0,
				// becomes 1. After that the whole list redraws, and the button look follows
				// whether any row is still ticked.
				if (list.get(position).getType()==1) {
					list.get(position).setType(2);
				}else {
					list.get(position).setType(1);
				}
				adapter.notifyDataSetChanged();
				if (isHasPeople()) {
					tv_hello.setBackgroundResource(R.mipmap.hello_bg);
					tv_hello.setTextColor(ContextCompat.getColor(context, R.color.white));
				}else {
					tv_hello.setBackgroundResource(R.drawable.shape_corner30_solid_gray);
					tv_hello.setTextColor(ContextCompat.getColor(context, R.color.gray_66));
				}
			}

			@Override
			public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
				return false;
			}
		});
		iv_close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				cancel();
			}
		});
		iv_change.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Refetching replaces every item, so the ticks set so far are kept only if the
				// server sends them back.
				initData();
			}
		});
		tv_hello.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Taps do nothing while no row is ticked, so the listener is never called with an
				// empty list; ids are collected in list order, and with no listener set the tap
				// has no effect.
				if (!isHasPeople()) {
					return;
				}
				List<String> targetIds = new ArrayList<>();
				for (int i = 0; i < list.size(); i++) {
					if (list.get(i).getType()==1){
						targetIds.add(list.get(i).getUserId());
					}
				}
				if (helloListener !=null){
					helloListener.sayHello(targetIds);
				}

			}
		});
	}
	/**
	 * Linear scan that stops at the first ticked item; an empty list gives false.
	 */
	private boolean isHasPeople(){
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).getType()==1){
				return true;
			}
		}
		return false;
	}

	/**
	 * This and the other setters below dereference dialog, which is assigned only in builder().
	 */
	public HelloDialog setCancelable(boolean cancelable) {
		dialog.setCancelable(cancelable);
		return this;
	}

	public HelloDialog setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
		dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
		return this;
	}

	public HelloDialog setCancelListener(@Nullable DialogInterface.OnCancelListener listener) {
		dialog.setOnCancelListener(listener);
		return this;
	}

	public void show() {
		// Skips showing when the context is an Activity that is already finishing.
		if (context instanceof Activity && ((Activity)context).isFinishing()) {
			return;
		}
		dialog.show();
	}

	public void cancel() {
		// The null check lets cancel() be called safely before builder() has created the dialog.
		if (dialog != null)
			dialog.cancel();
	}


	public HelloDialog setListener(Listener listener) {
		this.helloListener = listener;
		return this;
	}

	/**
	 * Receives the user ids of the ticked rows, which always contains at least one id.
	 */
	public interface Listener {
		void sayHello(List<String> targetIds);
	}

}
