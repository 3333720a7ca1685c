package com.drarinix.zhangtu.view.paginggridview;

import android.widget.AbsListView;

/**
 * Asks for more items once the last row comes into view, while more exist and none are loading.
 */
class PagingScrollListener implements AbsListView.OnScrollListener {
    final PagingGridView gridView;

    PagingScrollListener(PagingGridView gridView) {
        this.gridView = gridView;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        int lastVisibleItem = firstVisibleItem + visibleItemCount;
        if (totalItemCount > 0 && lastVisibleItem >= totalItemCount && !gridView.loading
                && gridView.hasMoreItems && gridView.listener != null) {
            gridView.loading = true;
            gridView.listener.onLoadMore();
        }
    }
}
