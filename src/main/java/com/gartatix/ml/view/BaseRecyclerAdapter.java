/*
 * Supplies item views and a count to a RecyclerView from a list, either inflating a given layout
 * resource or asking the subclass to build each view.
 */
package com.gartatix.ml.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class BaseRecyclerAdapter<T, H extends BaseRecyclerAdapter.BaseHolder>
        extends RecyclerView.Adapter<H> {

    protected Context mContext;

    private List<T> mItems;

    private int mLayoutId;

    public BaseRecyclerAdapter(Context mContext, List<T> mItems) {
        this.mContext = mContext;
        this.mItems = mItems;
    }

    public BaseRecyclerAdapter(Context mContext, List<T> mItems, int layoutId) {
        this(mContext, mItems);
        this.mLayoutId = layoutId;
    }

    @NonNull
    @Override
    public H onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // A layout id of 0, as left by the two-argument constructor, means no resource was given,
        // so the subclass supplies the view itself.
        if (mLayoutId == 0) {
            view = getItemView();
        } else {
            // Passing the parent with attachToRoot false lets the parent's layout params apply
            // while RecyclerView attaches the view itself.
            view = LayoutInflater.from(mContext)
                    .inflate(mLayoutId, parent, false);
        }
        return (H)(new BaseHolder(view));
    }

    protected abstract View getItemView();

    /**
     * A null list reads as empty: the count is 0 and getItem returns null instead of indexing.
     */
    protected T getItem(int position) {
        return mItems != null ? mItems.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return mItems != null ? mItems.size() : 0;
    }

    public class BaseHolder extends RecyclerView.ViewHolder {

        public BaseHolder(View itemView) {
            super(itemView);
        }
    }
}
