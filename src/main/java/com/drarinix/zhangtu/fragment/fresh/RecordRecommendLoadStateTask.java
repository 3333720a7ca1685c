package com.drarinix.zhangtu.fragment.fresh;

import com.drarinix.zhangtu.view.pageview.PageState;

/**
 * Posted to the UI thread by RecordRecommendFragment: sets the paging state of the list.
 */
class RecordRecommendLoadStateTask implements Runnable {
    final RecordRecommendFragment fragment;
    final PageState state;

    RecordRecommendLoadStateTask(RecordRecommendFragment fragment, PageState state) {
        this.fragment = fragment;
        this.state = state;
    }

    @Override
    public void run() {
        fragment.mPageRecyclerView.setState(state);
    }
}
