// Stand-in for the LoadMoreListView library (not served here): a ListView that asks its listener
// for more rows once the last row scrolls into view, and not again until onLoadMoreComplete, nor
// while the list holds as many rows as when it last asked, unless the user scrolls it again.
package com.costum.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

public class LoadMoreListView extends ListView implements AbsListView.OnScrollListener {

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private OnLoadMoreListener onLoadMoreListener;
    private boolean loading;
    private int askedAt = -1;

    public LoadMoreListView(Context context) {
        this(context, null);
    }

    public LoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(this);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    public void onLoadMoreComplete() {
        loading = false;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState != SCROLL_STATE_IDLE)
            askedAt = -1;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (onLoadMoreListener != null && !loading && totalItemCount > 0 && totalItemCount != askedAt
                && firstVisibleItem + visibleItemCount >= totalItemCount) {
            loading = true;
            askedAt = totalItemCount;
            onLoadMoreListener.onLoadMore();
        }
    }
}
