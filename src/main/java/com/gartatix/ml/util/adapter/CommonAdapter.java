/*
 * Specializes MultiItemTypeAdapter for lists with a single layout. The constructor registers one
 * delegate under view type 0 that matches every item and forwards binding to the subclass's
 * convert.
 */
package com.gartatix.ml.util.adapter;

import android.content.Context;

import com.gartatix.ml.util.adapter.base.ItemViewDelegate;
import com.gartatix.ml.util.adapter.base.ViewHolder;

import java.util.List;

/**
 * 单一条目类型的列表适配器：子类实现 convert 绑定数据
 */
public abstract class CommonAdapter<T> extends MultiItemTypeAdapter<T> {

    public CommonAdapter(Context context, final int layoutId, List<T> datas) {
        super(context, datas);
        addItemViewDelegate(0, new ItemViewDelegate<T>() {
            @Override
            public int getItemViewLayoutId() {
                return layoutId;
            }

            @Override
            public boolean isForViewType(T item, int position) {
                // Matching every item means delegates registered with keys above 0 are never
                // reached.
                return true;
            }

            @Override
            public void convert(ViewHolder holder, T t, int position) {
                // Qualified with CommonAdapter.this so it calls the outer abstract method instead
                // of recursing into this one.
                CommonAdapter.this.convert(holder, t, position);
            }
        });
    }

    protected abstract void convert(ViewHolder holder, T t, int position);
}
