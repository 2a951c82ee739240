/*
 * Shows a list of LabelBean entries as plain centered TextViews and lets the user toggle up to
 * three of them, enabling a submit button while at least one is selected. Selection state is kept
 * in the beans: the click listener counts selected beans across the whole list, and each bind
 * copies a bean's flag to its view. Until the first accepted click, each bind also marks default
 * positions as selected: the first three for theme 1, only the first otherwise. setButton must be
 * called before items are bound or clicked, because the button is used without a null check.
 */
package com.gartatix.ml.ui.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.gartatix.ml.R;
import com.gartatix.ml.bean.LabelBean;
import com.gartatix.ml.helper.AppLog;
import com.gartatix.ml.util.DensityUtil;
import com.gartatix.ml.util.ToastUtils;

import java.util.List;

public class LabelListAdapter extends RecyclerView.Adapter<LabelListAdapter.LabelHolder> {
    private List<LabelBean> mLabelList;
    private Context mContext;
    private Button mSubmitBtn;
    /**
     * Theme 1 uses narrower items, a larger bottom gap and the bg_label_view2 background; any
     * other value gets the default look.
     */
    private int mThemeType;
    private int itemWidth;
    private int itemHeight;
    private int bottomMargin;
    /**
     * Stays true until the first accepted click; while true, every bind overwrites the bean's
     * selected flag with the default rule.
     */
    private boolean isDefaultEnable = true;

    public LabelListAdapter(Context context, List<LabelBean> labelList) {
        // Theme 0 falls into the non-1 branch, so it gets the default sizes and background.
        this(context, labelList, 0);
    }

    public LabelListAdapter(Context context, List<LabelBean> labelList, int themeType) {
        this.mThemeType = themeType;
        this.mContext = context;
        this.mLabelList = labelList;
        if (mThemeType == 1) {
            // Sizes are converted from dp to px once here, so every holder created later reuses
            // the same pixel values.
            itemWidth = DensityUtil.dip2px(94f, context);
            bottomMargin = DensityUtil.dip2px(20f, context);
        } else {
            itemWidth = DensityUtil.dip2px(126f, context);
            bottomMargin = DensityUtil.dip2px(13f, context);
        }
        itemHeight = DensityUtil.dip2px(36f, context);
    }

    public List<LabelBean> getItems() {
        return mLabelList;
    }

    public void setButton(Button submitBtn) {
        mSubmitBtn = submitBtn;
    }

    @NonNull
    @Override
    public LabelHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        TextView textView = new TextView(mContext);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(itemWidth, itemHeight);
        params.bottomMargin = bottomMargin;
        textView.setLayoutParams(params);
        Drawable drawable = mContext.getResources().getDrawable(mThemeType == 1 ? R.drawable.bg_label_view2 : R.drawable.bg_label_view);
        textView.setBackground(drawable);
        // The selected state maps to white and all other states to gray_33; the empty state array
        // is the catch-all, so it must stay last.
        int[][] stateLists = new int[][]{{android.R.attr.state_selected}, new int[]{}};
        int[] colors = new int[]{mContext.getResources().getColor(R.color.white), mContext.getResources().getColor(R.color.gray_33)};
        ColorStateList colorStateList = new ColorStateList(stateLists, colors);
        textView.setTextColor(colorStateList);
        textView.setGravity(Gravity.CENTER);
        return new LabelHolder(textView);
    }

    @Override
    public void onBindViewHolder(@NonNull LabelHolder holder, int position) {
        if (mLabelList != null && mLabelList.size() > 0) {
            LabelBean labelBean = mLabelList.get(position);
            if (labelBean != null) {
                ((TextView) holder.itemView).setText(labelBean.getLabelName());
                holder.itemView.setOnClickListener(itemClickListener);
                holder.itemView.setTag(labelBean);
                // Example with theme 1: positions 0, 1 and 2 are set selected and position 3
                // onward is cleared, so a recycled view cannot keep a stale highlight while
                // defaults still apply.
                if (isDefaultEnable) {
                    boolean isDefault = false;
                    if (mThemeType == 1) {
                        isDefault = position == 0 || position == 1 || position == 2;
                    } else {
                        isDefault = position == 0;
                    }
                    labelBean.setSelected(isDefault);
                    if (isDefault) {
                        // The button is only enabled here, never disabled, so binding a
                        // non-default row leaves it as it was.
                        mSubmitBtn.setEnabled(true);
                    }
                }
                // Runs whether or not defaults applied, so the view always shows the bean's
                // current flag.
                holder.itemView.setSelected(labelBean.isSelected());


            }
        }
    }

    @Override
    public int getItemCount() {
        return mLabelList != null ? mLabelList.size() : 0;
    }

    private View.OnClickListener itemClickListener = v -> {
        // Counts selected beans over the full list, including rows not on screen.
        int count = 0;
        for (int i = 0; i < getItemCount(); i++) {
            if (mLabelList.get(i).isSelected()) {
                count++;
            }
        }
        AppLog.printDebug("item count__" + count);

        // A new selection passes only while fewer than three are selected; deselecting always
        // passes. Example: with three selected, tapping a fourth goes to the else branch, while
        // tapping one of the three drops the count to two.
        if (count < 3 || v.isSelected()) {
            isDefaultEnable = false;
            LabelBean labelBean = (LabelBean) v.getTag();
            if (v.isSelected()) {
                count--;
                v.setSelected(false);
                labelBean.setSelected(false);
            } else {
                count++;
                v.setSelected(true);
                labelBean.setSelected(true);
            }
            // The count already includes this toggle, so the button is enabled exactly when at
            // least one label remains selected.
            mSubmitBtn.setEnabled(count > 0);
        } else {
            // For other themes a tap over the limit is ignored silently.
            if (mThemeType == 1)
                ToastUtils.showCCenterToast(mContext, "最多可选择三项");

        }
    };

    /**
     * The holder adds no fields; its item view is the TextView built in onCreateViewHolder.
     */
    public class LabelHolder extends RecyclerView.ViewHolder {

        private LabelHolder(View itemView) {
            super(itemView);
        }
    }
}
