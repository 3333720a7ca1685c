package com.drarinix.zhangtu.fragment.fresh;

import com.drarinix.zhangtu.view.pageview.PageState;

/**
 * Posted to the UI thread by ScenicRecordListFragment: sets the paging state of the list.
 */
class ScenicRecordLoadStateTask implements Runnable {
    final ScenicRecordListFragment fragment;
    final PageState state;

    ScenicRecordLoadStateTask(ScenicRecordListFragment fragment, PageState state) {
        this.fragment = fragment;
        this.state = state;
    }

    @Override
    public void run() {
        fragment.mPageRecyclerView.setState(state);
    }
}
