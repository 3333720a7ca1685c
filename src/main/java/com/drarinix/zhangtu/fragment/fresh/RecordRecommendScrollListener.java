package com.drarinix.zhangtu.fragment.fresh;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Scroll listener of RecordRecommendFragment: the back-to-top button shows once the first row has scrolled out of
 * sight.
 */
class RecordRecommendScrollListener extends RecyclerView.OnScrollListener {
    final RecordRecommendFragment fragment;

    RecordRecommendScrollListener(RecordRecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        boolean scrolledAway = manager.findFirstVisibleItemPosition() > 0;
        fragment.mImbBackToTop.setVisibility(scrolledAway ? View.VISIBLE : View.GONE);
    }
}
