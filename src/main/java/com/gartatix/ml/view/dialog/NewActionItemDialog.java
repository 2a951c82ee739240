/*
 * Shows a bottom sheet of tappable text rows with an optional title and a fixed cancel row.
 * builder() inflates the layout and creates the BottomSheetDialog, and must run before the title
 * and dialog setters. addSheetItem only records text, color and listener in a list. show() turns
 * that list into TextViews with 1 px dividers, so rows reflect the list as it is at each show.
 * Tapping a row calls its listener with a 1-based position and then dismisses the sheet.
 */
package com.gartatix.ml.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.gartatix.ml.R;
import com.gartatix.ml.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: android 自定义 底部弹窗
 */
public class NewActionItemDialog {
	private Context context;
	private BottomSheetDialog dialog;
	private TextView tvTitle;
	private ScrollView sLayout_content;
	private LinearLayout lLayout_content;
	private boolean showTitle = false;
	private List<SheetItem> sheetItemList;
	/**
	 * Default row height; the constructor always replaces it with a value derived from the screen
	 * height.
	 */
	private int height = 100;

	public NewActionItemDialog(Context context) {
		this.context = context;
		// Each row is 7.5% of the screen height; for example, a 1920 px screen gives (int)(1920 *
		// 0.075) = 144 px per row.
		height = (int) (DensityUtil.getScreenHeight(context)*0.075);
	}

	/**
	 * Inflates the sheet and stretches it to at least the full screen width; the cancel row only
	 * dismisses and calls no item listener.
	 */
	public NewActionItemDialog builder() {
		// 获取Dialog布局
		View view = LayoutInflater.from(context).inflate(R.layout.view_action_item_new, null);

		// 设置Dialog最小宽度为屏幕宽度
		view.setMinimumWidth(DensityUtil.getScreenWidth(context));

		// 获取自定义Dialog布局中的控件
		sLayout_content = (ScrollView) view.findViewById(R.id.sLayout_content);
		lLayout_content = (LinearLayout) view.findViewById(R.id.lLayout_content);
		tvTitle = (TextView) view.findViewById(R.id.tv_title);

		TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
		tv_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		// 定义Dialog布局和参数
		dialog = new BottomSheetDialog(context, R.style.BottomSheetDialogStyle);
		dialog.setContentView(view);


		// Clearing the parent's background lets the layout's own rounded corners show. Any
		// failure, such as a null parent, is printed and ignored, so the sheet still opens.
		try {
			// 父布局背景透明，以显示圆角
			ViewGroup parent = (ViewGroup) view.getParent();
			parent.setBackgroundResource(android.R.color.transparent);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return this;
	}

	public NewActionItemDialog setTitle(String title) {
		showTitle = true;
		tvTitle.setText(title);
		tvTitle.setVisibility(View.VISIBLE);
		return this;
	}

	/**
	 * getText keeps any styling in the string resource.
	 */
	public NewActionItemDialog setTitle(int title) {
		showTitle = true;
		tvTitle.setText(context.getText(title));
		tvTitle.setVisibility(View.VISIBLE);
		return this;
	}

	public NewActionItemDialog setCancelable(boolean cancel) {
		dialog.setCancelable(cancel);
		return this;
	}

	public NewActionItemDialog setCanceledOnTouchOutside(boolean cancel) {
		dialog.setCanceledOnTouchOutside(cancel);
		return this;
	}

	/**
	 * The wrapper accepts a null listener and then does nothing on dismiss. Each call replaces the
	 * earlier wrapper.
	 */
	public NewActionItemDialog setOnDismissListener(final DialogInterface.OnDismissListener onDismissListener) {
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				if (onDismissListener != null) {
					onDismissListener.onDismiss(dialog);
				}
			}
		});

		return this;
	}

	/**
	 * @Description: 弹出的Dialog的单个按钮的点击事件的回调函数
	 */
	public interface OnSheetItemClickListener {
		/**
		 * which is 1-based: the first added item reports 1.
		 */
		void onClick(int which);
	}

	/**
	 * Each constant holds a hex color string that Color.parseColor reads when rows are built.
	 */
	public enum SheetItemColor {
		Blue("#4DB6FF"), Red("#FD4A2E"), Green("#33C4C2"), Black("#333333");

		private String name;

		SheetItemColor(String name) {
			this.name = name;
		}

		public String getName() {
			return name;
		}

		/**
		 * Changing the name alters that constant for every later use in the process, because enum
		 * constants are shared.
		 */
		public void setName(String name) {
			this.name = name;
		}
	}

	/**
	 * Items keep insertion order, and duplicates are allowed. This does not touch the dialog, so
	 * it may be called before builder(). New items appear at the next show().
	 */
	public NewActionItemDialog addSheetItem(String strItem, SheetItemColor color, OnSheetItemClickListener listener) {
		if (sheetItemList == null) {
			sheetItemList = new ArrayList<SheetItem>();
		}
		sheetItemList.add(new SheetItem(strItem, color, listener));
		return this;
	}

	/**
	 * @Description: 包含按钮文字, 文字颜色, 按钮的点击事件的类
	 */
	public class SheetItem {
		String name;
		NewActionItemDialog.OnSheetItemClickListener itemClickListener;
		SheetItemColor color;

		public SheetItem(String name, SheetItemColor color, OnSheetItemClickListener itemClickListener) {
			this.name = name;
			this.color = color;
			this.itemClickListener = itemClickListener;
		}
	}

	/**
	 * With no items, nothing is added and the sheet shows only its title and cancel row.
	 */
	private void setSheetItems() {
		if (sheetItemList == null || sheetItemList.size() <= 0) {
			return;
		}

		int size = sheetItemList.size();

		// 条目较多时限制高度为半屏
		if (size >= 8) {
			// With 8 or more items, the scroll area is capped at half the screen height (960 px on
			// a 1920 px screen); this assumes its parent is a LinearLayout. Fewer items leave the
			// layout's height unchanged.
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) sLayout_content.getLayoutParams();
			params.height = DensityUtil.getScreenHeight(context)/2;
			sLayout_content.setLayoutParams(params);
		}

		// 循环添加条目
		for (int i = 1; i <= size; i++) {
			// The loop counter starts at 1, so it doubles as the 1-based position passed to the
			// listener.
			final SheetItem sheetItem = sheetItemList.get(i - 1);
			final String text = sheetItem.name;
			final SheetItemColor color = sheetItem.color;
			final NewActionItemDialog.OnSheetItemClickListener listener = sheetItem.itemClickListener;

			TextView textView = new TextView(context);
			textView.setText(text);
			textView.setTextSize(18);
			textView.setGravity(Gravity.CENTER);

			// A null color falls back to Blue.
			if (color == null) {
				textView.setTextColor(Color.parseColor(SheetItemColor.Blue.getName()));
			} else {
				textView.setTextColor(Color.parseColor(color.getName()));
			}

			// 高度
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);

			textView.setLayoutParams(layoutParams);

			// 点击事件
			final int index = i;
			// The index is captured per row; the third row, for example, always reports 3.
			textView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The listener is called without a null check, so every item needs a non-null
					// listener. It runs before the sheet is dismissed.
					listener.onClick(index);
					dialog.dismiss();
				}
			});

			//分割线
			if (i != 1) {
				// A divider goes before every row except the first, so n items produce n - 1
				// dividers.
				View view = new View(context);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
				view.setLayoutParams(params);
				view.setBackgroundColor(ContextCompat.getColor(context, R.color.gray_E5));

				lLayout_content.addView(view);
			}

			lLayout_content.addView(textView);
		}
	}

	/**
	 * 显示对话框
	 */
	public void show() {
		// Rows are rebuilt here each time show() runs.
		lLayout_content.removeAllViews();
		// Reads the list at this moment, so items added after an earlier show() appear on the next
		// one.
		setSheetItems();
		dialog.show();
	}

}
