package com.drarinix.zhangtu.fragment.explore;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Scroll listener of the tag list: the back-to-top button shows once the first row has scrolled
 * out of sight. Loading the next page is left to the list's own load-next listener.
 */
class TagLoadMoreListener extends RecyclerView.OnScrollListener {
    final ExploreTagListFragment fragment;

    TagLoadMoreListener(ExploreTagListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        boolean scrolledAway = manager.findFirstVisibleItemPosition() > 0;
        fragment.mBackToTop.setVisibility(scrolledAway ? View.VISIBLE : View.GONE);
    }
}
