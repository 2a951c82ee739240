/*
 * Renders a menu of MenuItemInfo rows, each with an icon loaded through Glide, a title colored by
 * its checked flag, and a small badge view. The row titled "消息" shows its message count in a large
 * badge. The row titled "我的" shows an empty small badge while StatusUtils reports an update.
 * Tapping a row calls selected, which moves the checked flag from the previous index to the new
 * one, refreshes both rows and reports the choice through the abstract onseleted callback, and
 * setMessageCount updates and refreshes the "消息" row.
 */
package com.gartatix.ml.ui.adapter;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gartatix.ml.MyApplication;
import com.gartatix.ml.R;
import com.gartatix.ml.bean.MenuItemInfo;
import com.gartatix.ml.common.StatusUtils;

import java.util.List;

public abstract class MenuItemAdapter extends BaseQuickAdapter<MenuItemInfo, BaseViewHolder> {

    /**
     * Index of the currently checked row; -1 means none, and selecting the current index again
     * does nothing.
     */
    private int perPosition = -1;
    /**
     * These hold color resource ids, resolved to colors at bind time.
     */
    private int tvNormalColor = R.color.bar_text_2;
    private int tvCheckedColor = R.color.gray_33;
    private RequestManager manager;
    /**
     * Badge sizes in px: 7dp for the bare badge, 16dp for the count badge.
     */
    private int minSize;
    private int maxSize;

    public MenuItemAdapter(List<MenuItemInfo> data) {
        super(R.layout.item_menu, data);
        manager = Glide.with(MyApplication.getContext());
        // The application context is used here, so these sizes and the Glide request manager are
        // not tied to any activity.
        minSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7, MyApplication.getContext().getResources().getDisplayMetrics());
        maxSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, MyApplication.getContext().getResources().getDisplayMetrics());
    }

    @Override
    protected void convert(BaseViewHolder helper, MenuItemInfo item) {
        // The click listener uses this captured value, so it is only as current as the row's last
        // bind.
        final int position = helper.getAdapterPosition();
        TextView tv_system_message_count = helper.getView(R.id.tv_system_message_count);
        // The badge starts hidden on every bind so a recycled view never keeps a badge from
        // another row.
        tv_system_message_count.setVisibility(View.GONE);
        ImageView iv_classify_main = helper.getView(R.id.iv_classify_main);
        boolean isChekced = item.isChekced();
        manager.load(item.getResource()).into(iv_classify_main);

        TextView tv_classify_title = helper.getView(R.id.tv_classify_title);
        String title = item.getTitle();
        if (title != null) {
            tv_classify_title.setText(title);
            tv_classify_title.setTextColor(ContextCompat.getColor(tv_classify_title.getContext(), isChekced ? tvCheckedColor : tvNormalColor));
            // Badge behavior is chosen by exact title text, so renaming a menu title changes which
            // row shows a badge.
            if (title.equals("消息")) {
                String messageCount = item.getMessageCount();
                if (TextUtils.isEmpty(messageCount)) {
                    tv_system_message_count.setVisibility(View.GONE);
                } else {
                    changOval(tv_system_message_count, true);
                    tv_system_message_count.setVisibility(View.VISIBLE);
                    tv_system_message_count.setText(messageCount);
                }
            } else if ("我的".equals(title)) {
                if (StatusUtils.Instance().isHaveUpdating()) {
                    changOval(tv_system_message_count, false);
                    tv_system_message_count.setVisibility(View.VISIBLE);
                    tv_system_message_count.setText("");
                } else {
                    tv_system_message_count.setVisibility(View.GONE);
                }
            }
        }
        helper.getView(R.id.fl_item_menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selected(position);
            }
        });
    }

    private void changOval(View view, boolean isMax) {
        if (view == null)
            return;
        // Width and height are set to the same value, giving a square badge of 16dp or 7dp.
        int size = isMax ? maxSize : minSize;
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = size;
        layoutParams.width = size;
        view.setLayoutParams(layoutParams);
    }

    public abstract void onseleted(String title, int position);

    public void selected(int position) {
        if (perPosition == position)
            return;
        List<MenuItemInfo> data = getData();
        if (data == null || data.size() == 0)
            return;
        int size = data.size();
        // The old row is cleared only if its index is still inside the data; the initial -1 skips
        // this step.
        if (perPosition < size && perPosition >= 0) {
            data.get(perPosition).setChekced(false);
            notifyItemChanged(perPosition);
        }
        if (position < size) {
            getData().get(position).setChekced(true);
            notifyItemChanged(position);
        }
        // The callback runs before perPosition is updated, so inside onseleted it still holds the
        // previous index.
        onseleted(getData().get(position).getTitle(), position);
        perPosition = position;
    }

    /**
     * A null message is stored as an empty string, which convert treats as no badge; only the
     * first "消息" row is updated.
     */
    public void setMessageCount(String message) {
        List<MenuItemInfo> data = getData();
        if (data == null)
            return;
        for (int i = 0; i < data.size(); i++) {
            MenuItemInfo menuItemInfo = data.get(i);
            String title = menuItemInfo.getTitle();
            if (title.equals("消息")) {
                menuItemInfo.setMessageCount(message == null ? "" : message);
                notifyItemChanged(i);
                break;
            }
        }
    }
}
