/*
 * Shows the four certification steps as a single row in a RecyclerView, using a grid whose column
 * count equals the number of step titles. select forwards a step index to the adapter, which
 * stores it and rebinds every item. The chosen step gets its selected icon, white text and full
 * opacity, while the others get the normal icon, gray text and 0.8 alpha.
 */
package com.gartatix.ml.view.certification;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gartatix.ml.R;
import com.gartatix.ml.common.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class CertificationProgressView extends RecyclerView {
    private CertificationProgressAdapter adapter;

    public CertificationProgressView(Context context) {
        this(context,null);
    }

    public CertificationProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        List<String> list= new ArrayList<>();
        list.add("认证介绍");
        list.add("上传封面");
        list.add("录制语音");
        list.add("自拍认证");
        // Using list.size() as the span count places all four titles side by side on one row.
        setLayoutManager(new GridLayoutManager(getContext(),list.size(),GridLayoutManager.VERTICAL,false));
        adapter = new CertificationProgressAdapter(getContext(),list);
        setAdapter(adapter);
    }

    public void select(int position){
        if (adapter == null) return;
        // An index outside 0 to 3 matches no item, so every step keeps its normal look.
        adapter.selecte(position);
    }

    public static class CertificationProgressAdapter  extends BaseQuickAdapter<String, BaseViewHolder> {
        /**
         * Icons are picked by adapter position, so both arrays must keep the same order and length
         * as the titles built in initView.
         */
        private int[] imgSelects={R.mipmap.renzhengjieshao_sel, R.mipmap.fengmian_sel, R.mipmap.yuyin_sel, R.mipmap.renzheng_sel};
        private int[] imgNormals={ R.mipmap.renzheng_nor,R.mipmap.fengmian_nor,R.mipmap.yuying_nor,R.mipmap.zipai_nor};
        /**
         * -1 means no step is selected, so every item draws as normal until select is called.
         */
        private int selecte=-1;
        private int textSelect;
        private int textNormal;
        public CertificationProgressAdapter(Context context, @Nullable List<String> data) {
            super(R.layout.adapter_certification_progress, data);
            textSelect = ContextCompat.getColor(context, android.R.color.white);
            textNormal = ContextCompat.getColor(context, R.color.gray_D7);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            int position = helper.getAdapterPosition();
            ImageView imageView = helper.getView(R.id.iv_icon);
            TextView textView = helper.getView(R.id.tv_title);
            textView.setText(item);
            if (selecte == position) {
                GlideUtils.getInstance().loadImg(imgSelects[position],imageView);
                textView.setTextColor(textSelect);
                textView.setAlpha(1f);
            }else {
                GlideUtils.getInstance().loadImg(imgNormals[position],imageView);
                textView.setTextColor(textNormal);
                textView.setAlpha(0.8f);
            }
        }

        public void selecte(int position){
            selecte = position;
            // Rebinds all items, because both the newly selected and the previously selected step
            // must redraw.
            notifyDataSetChanged();
        }
    }
}
