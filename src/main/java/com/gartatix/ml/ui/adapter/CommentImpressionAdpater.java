/*
 * Shows impression labels as checkboxes and lets at most three be checked at once. Each click
 * counts the checked labels in the whole data list before it toggles, and getIds joins the checked
 * label ids for submission.
 */
package com.gartatix.ml.ui.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gartatix.ml.R;
import com.gartatix.ml.bean.Label;
import com.gartatix.ml.util.ToastUtils;
import com.gartatix.ml.util.log.Log;

import java.util.List;

public class CommentImpressionAdpater extends BaseQuickAdapter<Label, BaseViewHolder> {

    public CommentImpressionAdpater(@Nullable List<Label> data) {
        super(R.layout.item_commentimpression, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final Label item) {
        final int position = helper.getAdapterPosition();
        final CheckBox checkBox = helper.getView(R.id.cb_lable);
        checkBox.setText(item.getLabelName());
        // The checkbox state comes from the data, so recycled rows show each label's own
        // selection.
        checkBox.setChecked(item.isCheked());

        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Label> labelList = getData();
                int count = 0;
                for (int i = 0; i < labelList.size(); i++) {
                    if (labelList.get(i).isCheked()) {
                        count ++;
                    }
                }
                Log.e(count);
                // Under three checked, the click toggles freely; e.g. with 2 checked, checking
                // another makes 3.
                if (count < 3) {
                    checkBox.setChecked(!item.isCheked());
                    getData().get(position).setCheked(!item.isCheked());
                } else {
                    // At the limit, only unchecking is allowed; checking a fourth label leaves the
                    // data unchanged and shows a toast.
                    if (item.isCheked()) {
                        checkBox.setChecked(false);
                        getData().get(position).setCheked(false);
                    } else {
                        ToastUtils.showToast(helper.getConvertView().getContext(),"最多三条评价");
                    }
                }
                // Redraws the row so the checkbox matches the stored flag after the click.
                notifyItemChanged(position);
            }
        });
    }

    /**
     * Returns the checked ids, each followed by a comma, e.g. labels 4 and 7 give "4,7,"; with
     * none checked it returns an empty string.
     */
    public String getIds() {
        List<Label> labels = getData();
        if (labels == null) {
            return null;
        }

        StringBuilder sb = new StringBuilder(100);
        for (int i = 0; i < labels.size(); i++) {
            Label label = labels.get(i);
            if (label.isCheked()) {
                sb.append(label.getLabelId());
                sb.append(",");
            }
        }
        return sb.toString();
    }
}
