// Stand-in for EasyRefreshLayout (com.ajguan.library, not served by any registry): pull-to-refresh over
// one list (SwipeRefreshLayout), plus load-more when the inner RecyclerView is scrolled to its end.
package com.ajguan.library;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Built on SwipeRefreshLayout, whose spinner serves as the refresh header; the library's own
 * layout draws its header and a load-more footer view, and neither appears here.
 */
public class EasyRefreshLayout extends SwipeRefreshLayout {

    private final List<EasyEvent> events = new ArrayList<>();
    private LoadModel loadModel = LoadModel.COMMON_MODEL;
    private boolean loadingMore;
    private RecyclerView list;

    private final RecyclerView.OnScrollListener endWatcher = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (dy > 0 && !recyclerView.canScrollVertically(1) && loadModel == LoadModel.COMMON_MODEL
                    && !loadingMore && !isRefreshing()) {
                loadingMore = true;
                for (EasyEvent event : new ArrayList<>(events)) {
                    event.onLoadMore();
                }
            }
        }
    };

    public EasyRefreshLayout(Context context) {
        this(context, null);
    }

    public EasyRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                dispatchRefreshing();
            }
        });
    }

    public void addEasyEvent(EasyEvent event) {
        events.add(event);
    }

    public void autoRefresh() {
        setRefreshing(true);
        dispatchRefreshing();
    }

    public void refreshComplete() {
        setRefreshing(false);
        loadingMore = false;
    }

    public void loadMoreComplete() {
        loadingMore = false;
    }

    public void setLoadMoreModel(LoadModel model) {
        loadModel = model;
    }

    public void setEnablePullToRefresh(boolean enable) {
        setEnabled(enable);
    }

    private void dispatchRefreshing() {
        for (EasyEvent event : new ArrayList<>(events)) {
            event.onRefreshing();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        RecyclerView found = findList(this);
        if (found != list) {
            if (list != null) {
                list.removeOnScrollListener(endWatcher);
            }
            list = found;
            if (list != null) {
                list.addOnScrollListener(endWatcher);
            }
        }
    }

    private static RecyclerView findList(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RecyclerView) {
                return (RecyclerView) child;
            }
            if (child instanceof ViewGroup) {
                RecyclerView inner = findList((ViewGroup) child);
                if (inner != null) {
                    return inner;
                }
            }
        }
        return null;
    }

    public interface EasyEvent {
        void onLoadMore();

        void onRefreshing();
    }
}
