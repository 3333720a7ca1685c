/*
 * Asks a PageRecyclerView's listener for the next page when scrolling stops at the end of the
 * list. It works out the last visible adapter position for the layout managers it knows. Loading
 * needs Loadable state, laid-out children and a listener. It switches the state to Loading before
 * calling the listener, so later scroll stops do not request the same page again.
 */
package com.drarinix.zhangtu.view.pageview;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import com.drarinix.core.util.Logger;
import com.tonicartos.superslim.LayoutManager;

class PageRecyclerScrollListener extends RecyclerView.OnScrollListener {

    final PageRecyclerView recyclerView;

    PageRecyclerScrollListener(PageRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }


    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // getChildCount counts the views currently laid out, not adapter items; zero blocks
        // loading below.
        int totalCount = layoutManager.getChildCount();
        // Holds the adapter item count; the end test below compares the last visible position with
        // it minus one.
        int firstItemPosition = layoutManager.getItemCount();
        int lastVisibleItemPosition = 0;
        if(firstItemPosition > 0) {
            if(layoutManager instanceof LinearLayoutManager) {
                lastVisibleItemPosition = ((LinearLayoutManager) layoutManager)
                        .findLastVisibleItemPosition();
            } else if(layoutManager instanceof GridLayoutManager) {
                lastVisibleItemPosition = ((GridLayoutManager) layoutManager)
                        .findLastVisibleItemPosition();
            } else if(layoutManager instanceof LayoutManager) {
                lastVisibleItemPosition = ((LayoutManager) layoutManager)
                        .findLastVisibleItemPosition();
            }else if(layoutManager instanceof StaggeredGridLayoutManager){
                StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager)layoutManager;

                // Passing null makes the manager allocate one entry per span. The loop keeps the
                // largest entry, so spans ending at 18 and 20 give 20.
                int[] lastItemPositions = staggeredGridLayoutManager.findLastVisibleItemPositions(((int[]) null));

                for(int itemPosition : lastItemPositions) {
                    if(itemPosition >= lastVisibleItemPosition) {
                        lastVisibleItemPosition = itemPosition;
                    }
                }
            } else {
                Logger.log("zhaolei", "type:" + layoutManager.toString());
                // Any other layout manager logs its type and then throws from the scroll callback.
                throw new RuntimeException("Unsupported LayoutManager used. " +
                        "Valid ones are LinearLayoutManager, GridLayoutManager and " +
                        "StaggeredGridLayoutManager");
            }
        }

        // With 21 items, loading starts once position 20 is visible and scrolling is idle. Loading
        // then blocks repeats until the caller sets another state.
        if (totalCount > 0 && this.recyclerView.getState() == PageState.Loadable
                && newState == RecyclerView.SCROLL_STATE_IDLE
                && lastVisibleItemPosition >= firstItemPosition - 1 && this.recyclerView.loadNextListener != null) {
            // 底部
            this.recyclerView.setState(PageState.Loading);
            this.recyclerView.loadNextListener.onLoadNext();
        }

    }
}
