package com.drarinix.zhangtu.fragment.fresh;

import com.drarinix.zhangtu.view.pageview.LoadNextListener;

/**
 * End of the list of RecordRecommendFragment reached: loads the next page.
 */
class RecordRecommendLoadNextListener implements LoadNextListener {
    final RecordRecommendFragment fragment;

    RecordRecommendLoadNextListener(RecordRecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadNext() {
        fragment.presenter.loadData(false);
    }
}
