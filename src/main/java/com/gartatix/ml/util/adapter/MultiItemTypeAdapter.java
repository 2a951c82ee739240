/*
 * Adapts a list to RecyclerView by handing each item to a registered ItemViewDelegate.
 * getItemViewType asks each delegate in key order whether it handles the item. onCreateViewHolder
 * inflates that delegate's layout and attaches the click listeners, and onBindViewHolder lets the
 * same delegate fill the row. Delegates must be added before the list is shown, and the data list
 * is held by reference.
 */
package com.gartatix.ml.util.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.gartatix.ml.util.adapter.base.ItemViewDelegate;
import com.gartatix.ml.util.adapter.base.ViewHolder;

import java.util.List;

/**
 * 多种条目类型的列表适配器：每种类型一个 ItemViewDelegate
 */
public class MultiItemTypeAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    protected Context mContext;
    protected List<T> mDatas;
    /**
     * Keyed by view type; SparseArray keeps its keys sorted, which fixes the order in which
     * delegates are asked.
     */
    private final SparseArray<ItemViewDelegate<T>> delegates = new SparseArray<>();
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, RecyclerView.ViewHolder holder, int position);

        boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position);
    }

    public MultiItemTypeAdapter(Context context, List<T> datas) {
        mContext = context;
        mDatas = datas;
    }

    public MultiItemTypeAdapter<T> addItemViewDelegate(int viewType, ItemViewDelegate<T> delegate) {
        // Reusing a view type replaces the earlier delegate.
        delegates.put(viewType, delegate);
        return this;
    }

    @Override
    public int getItemViewType(int position) {
        T item = mDatas.get(position);
        for (int i = 0; i < delegates.size(); i++) {
            // The first match wins, so a delegate that accepts everything must have the highest
            // key, or it hides the rest.
            if (delegates.valueAt(i).isForViewType(item, position)) {
                return delegates.keyAt(i);
            }
        }
        // Thrown when no delegate accepts the item, for example when none were registered.
        throw new IllegalArgumentException("No ItemViewDelegate matches position " + position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final ViewHolder holder = ViewHolder.createViewHolder(mContext, parent, delegates.get(viewType).getItemViewLayoutId());
        // The listener field is read at click time, so setOnItemClickListener still works after
        // rows exist.
        holder.getConvertView().setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                // The position is taken at click time and can be NO_POSITION (-1) while the list
                // is changing.
                mOnItemClickListener.onItemClick(v, holder, holder.getAdapterPosition());
            }
        });
        holder.getConvertView().setOnLongClickListener(v ->
                mOnItemClickListener != null && mOnItemClickListener.onItemLongClick(v, holder, holder.getAdapterPosition()));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Looks the delegate up by the holder's own view type, so it is the same delegate that
        // created the row.
        delegates.get(holder.getItemViewType()).convert(holder, mDatas.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty, but the other methods still read mDatas directly.
        return mDatas == null ? 0 : mDatas.size();
    }

    public List<T> getDatas() {
        return mDatas;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
}
