// Stand-in for QPopuWindow (cn.andy.qpopuwindow, not served by any registry): a popup row of text items
// shown at a screen point; a tap reports the bound view, its position and the item's index.
package cn.andy.qpopuwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

public class QPopuWindow extends PopupWindow {

    public final Builder builder;
    private final Context context;

    private QPopuWindow(Context context) {
        super(context);
        this.context = context;
        this.builder = new Builder();
    }

    public static QPopuWindow getInstance(Context context) {
        return new QPopuWindow(context);
    }

    public class Builder {

        private View anchorView;
        private int anchorPosition;
        private String[] items = new String[0];
        private int x;
        private int y;
        private OnPopuListItemClickListener listener;

        public Builder bindView(View view, int position) {
            anchorView = view;
            anchorPosition = position;
            return this;
        }

        public Builder setPopupItemList(String[] items) {
            this.items = items;
            return this;
        }

        public Builder setPointers(int rawX, int rawY) {
            x = rawX;
            y = rawY;
            return this;
        }

        public Builder setOnPopuListItemClickListener(OnPopuListItemClickListener listener) {
            this.listener = listener;
            return this;
        }

        public QPopuWindow show() {
            float density = context.getResources().getDisplayMetrics().density;
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            GradientDrawable background = new GradientDrawable();
            background.setColor(0xE6333333);
            background.setCornerRadius(6 * density);
            row.setBackground(background);
            int padH = (int) (14 * density);
            int padV = (int) (9 * density);
            for (int i = 0; i < items.length; i++) {
                final int index = i;
                TextView item = new TextView(context);
                item.setText(items[i]);
                item.setTextColor(Color.WHITE);
                item.setTextSize(14);
                item.setPadding(padH, padV, padH, padV);
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                        if (listener != null) {
                            listener.onPopuListItemClick(anchorView, anchorPosition, index);
                        }
                    }
                });
                row.addView(item);
            }
            setContentView(row);
            setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
            setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
            setFocusable(true);
            setOutsideTouchable(true);
            setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            row.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            // 显示在触摸点上方、水平居中
            int left = Math.max(0, x - row.getMeasuredWidth() / 2);
            int top = Math.max(0, y - row.getMeasuredHeight() - (int) (8 * density));
            showAtLocation(anchorView, Gravity.TOP | Gravity.START, left, top);
            return QPopuWindow.this;
        }
    }

    public interface OnPopuListItemClickListener {
        void onPopuListItemClick(View anchorView, int anchorViewPosition, int position);
    }
}
