/*
 * Contract for one row type in a multi-type list: its layout, a match test for an item, and
 * binding.
 */
package com.gartatix.ml.util.adapter.base;

/**
 * 一种条目类型：布局、是否适用于该数据、绑定数据
 */
public interface ItemViewDelegate<T> {

    int getItemViewLayoutId();

    boolean isForViewType(T item, int position);

    void convert(ViewHolder holder, T t, int position);
}
