package com.drarinix.zhangtu.fragment.fresh;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Scroll listener of RecordNewFragment: the back-to-top button shows once the first row has scrolled out of
 * sight.
 */
class RecordNewScrollListener extends RecyclerView.OnScrollListener {
    final RecordNewFragment fragment;

    RecordNewScrollListener(RecordNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        boolean scrolledAway = manager.findFirstVisibleItemPosition() > 0;
        fragment.mImbBackToTop.setVisibility(scrolledAway ? View.VISIBLE : View.GONE);
    }
}
