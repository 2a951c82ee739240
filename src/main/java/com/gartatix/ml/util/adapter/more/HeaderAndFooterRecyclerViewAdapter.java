/*
 * Presents one combined position range: headers first, then the inner adapter's items, then
 * footers, e.g. 1 header, 10 items and 1 footer give 12 rows with items at 1 to 10. Each position
 * is mapped to a view type and, for items, back to the inner position before creation and binding
 * are delegated. Headers and footers are fixed views that are never bound, and the inner adapter's
 * view types must stay clear of the far negative ranges reserved here.
 */
package com.gartatix.ml.util.adapter.more;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a list adapter and adds header views above and footer views below its items. The inner
 * adapter's change notifications are passed on, shifted by the header count; in a grid the
 * headers and footers take the full row.
 */
public class HeaderAndFooterRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Header types count up from Integer.MIN_VALUE, one new value per added header; footer types
     * are TYPE_FOOTER_VIEW plus the footer's index.
     */
    private static final int TYPE_HEADER_VIEW = Integer.MIN_VALUE;
    private static final int TYPE_FOOTER_VIEW = Integer.MIN_VALUE / 2;

    private final RecyclerView.Adapter innerAdapter;
    private final List<View> headerViews = new ArrayList<>();
    /**
     * Parallel to headerViews: index i holds the view type of header i.
     */
    private final List<Integer> headerTypes = new ArrayList<>();
    private int nextHeaderType = TYPE_HEADER_VIEW;
    private final List<View> footerViews = new ArrayList<>();

    /**
     * Forwards the inner adapter's notifications shifted by the header count, e.g. with 2 headers
     * an insert at inner position 0 becomes an insert at 2.
     */
    private final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            notifyItemRangeChanged(positionStart + getHeaderViewsCount(), itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            notifyItemRangeChanged(positionStart + getHeaderViewsCount(), itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            notifyItemRangeInserted(positionStart + getHeaderViewsCount(), itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            notifyItemRangeRemoved(positionStart + getHeaderViewsCount(), itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            // A move is passed on as a full refresh rather than a shifted move.
            notifyDataSetChanged();
        }
    };

    public HeaderAndFooterRecyclerViewAdapter(RecyclerView.Adapter innerAdapter) {
        this.innerAdapter = innerAdapter;
        innerAdapter.registerAdapterDataObserver(dataObserver);
    }

    public RecyclerView.Adapter getInnerAdapter() {
        return innerAdapter;
    }

    public void addHeaderView(View header) {
        headerViews.add(header);
        // Each header gets a fresh type and types are never handed out again, so RecyclerView
        // never reuses one header's holder for another.
        headerTypes.add(nextHeaderType++);
        notifyDataSetChanged();
    }

    public void removeHeaderView(View header) {
        int index = headerViews.indexOf(header);
        if (index >= 0) {
            headerViews.remove(index);
            headerTypes.remove(index);
        }
        notifyDataSetChanged();
    }

    public View getHeaderView() {
        return headerViews.isEmpty() ? null : headerViews.get(0);
    }

    public int getHeaderViewsCount() {
        return headerViews.size();
    }

    public void addFooterView(View footer) {
        footerViews.add(footer);
        notifyDataSetChanged();
    }

    public void removeFooterView(View footer) {
        footerViews.remove(footer);
        notifyDataSetChanged();
    }

    public List<View> getFooterViews() {
        return footerViews;
    }

    public int getFooterViewsCount() {
        return footerViews.size();
    }

    private boolean isHeaderOrFooter(int position) {
        // True before the first item or after the last, e.g. with 1 header and 10 items, position
        // 0 and positions 11 and up.
        return position < getHeaderViewsCount() || position >= getHeaderViewsCount() + innerAdapter.getItemCount();
    }

    @Override
    public int getItemCount() {
        return getHeaderViewsCount() + innerAdapter.getItemCount() + getFooterViewsCount();
    }

    @Override
    public int getItemViewType(int position) {
        int headers = getHeaderViewsCount();
        int inner = innerAdapter.getItemCount();
        if (position < headers) {
            return headerTypes.get(position);
        }
        if (position < headers + inner) {
            return innerAdapter.getItemViewType(position - headers);
        }
        // Footer i gets TYPE_FOOTER_VIEW + i, which onCreateViewHolder turns back into the index.
        return TYPE_FOOTER_VIEW + position - headers - inner;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Header types are found by lookup, footer types by range; any other type belongs to the
        // inner adapter.
        int headerIndex = headerTypes.indexOf(viewType);
        if (headerIndex >= 0) {
            // The header view itself becomes the row, detached first from any earlier parent.
            return new ViewHolder(detach(headerViews.get(headerIndex)));
        }
        if (viewType >= TYPE_FOOTER_VIEW && viewType < TYPE_FOOTER_VIEW + getFooterViewsCount()) {
            return new ViewHolder(detach(footerViews.get(viewType - TYPE_FOOTER_VIEW)));
        }
        return innerAdapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Headers and footers need no binding; items are bound at their inner position.
        if (!isHeaderOrFooter(position)) {
            innerAdapter.onBindViewHolder(holder, position - getHeaderViewsCount());
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (!isHeaderOrFooter(position)) {
            innerAdapter.onBindViewHolder(holder, position - getHeaderViewsCount(), payloads);
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Span handling applies only if the GridLayoutManager is set before the adapter is
        // attached. The existing lookup is kept for items and queried with the inner position.
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) manager;
            final GridLayoutManager.SpanSizeLookup inner = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // E.g. with spanCount 3 and 1 header, a header or footer row takes 3 spans;
                    // the item at position 4 takes whatever the inner lookup gives for 3.
                    return isHeaderOrFooter(position) ? grid.getSpanCount() : inner.getSpanSize(position - getHeaderViewsCount());
                }
            });
        }
    }

    /**
     * A header or footer view may still hang in an old list's holder; it can have one parent only.
     */
    private static View detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    /**
     * Plain holder for header and footer rows; it keeps only the view.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
