package com.drarinix.zhangtu.fragment.fresh;

import com.drarinix.zhangtu.view.pageview.LoadNextListener;

/**
 * End of the list of RecordNewFragment reached: loads the next page.
 */
class RecordNewLoadNextListener implements LoadNextListener {
    final RecordNewFragment fragment;

    RecordNewLoadNextListener(RecordNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadNext() {
        fragment.presenter.loadData(false);
    }
}
