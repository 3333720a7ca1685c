package com.drarinix.lib.widgets.pageview;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

/**
 * When scrolling stops with the last item in view and the state Loadable, switches to Loading and
 * asks the PageRecyclerView's listener for the next page.
 */
class PageScrollListener extends RecyclerView.OnScrollListener {

    final PageRecyclerView recyclerView;

    PageScrollListener(PageRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onScrollStateChanged(RecyclerView view, int newState) {
        super.onScrollStateChanged(view, newState);
        RecyclerView.LayoutManager layoutManager = view.getLayoutManager();
        if (layoutManager == null || newState != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }
        int itemCount = layoutManager.getItemCount();
        int lastVisible = -1;
        if (layoutManager instanceof LinearLayoutManager) {
            lastVisible = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            for (int position : ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null)) {
                lastVisible = Math.max(lastVisible, position);
            }
        }
        if (itemCount > 0 && lastVisible >= itemCount - 1
                && recyclerView.getState() == PageState.Loadable && recyclerView.loadNextListener != null) {
            recyclerView.setState(PageState.Loading);
            recyclerView.loadNextListener.onLoadNext();
        }
    }
}
