package com.drarinix.zhangtu.fragment.fresh;

import com.drarinix.zhangtu.view.pageview.PageState;

/**
 * Posted to the UI thread by RecordNewFragment: sets the paging state of the list.
 */
class RecordNewLoadStateTask implements Runnable {
    final RecordNewFragment fragment;
    final PageState state;

    RecordNewLoadStateTask(RecordNewFragment fragment, PageState state) {
        this.fragment = fragment;
        this.state = state;
    }

    @Override
    public void run() {
        fragment.mPageRecyclerView.setState(state);
    }
}
