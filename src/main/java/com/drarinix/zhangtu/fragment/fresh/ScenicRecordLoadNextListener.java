package com.drarinix.zhangtu.fragment.fresh;

import com.drarinix.zhangtu.view.pageview.LoadNextListener;

/**
 * End of the list of ScenicRecordListFragment reached: loads the next page.
 */
class ScenicRecordLoadNextListener implements LoadNextListener {
    final ScenicRecordListFragment fragment;

    ScenicRecordLoadNextListener(ScenicRecordListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadNext() {
        fragment.presenter.loadData(false);
    }
}
