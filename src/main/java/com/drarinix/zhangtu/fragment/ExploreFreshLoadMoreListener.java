/*
 * Paging hook: when the list asks for its next page, the presenter loads data with false, while
 * pull-to-refresh calls the same method with true.
 */
package com.drarinix.zhangtu.fragment;

import com.drarinix.zhangtu.view.pageview.LoadNextListener;

class ExploreFreshLoadMoreListener implements LoadNextListener {

    final ExploreFreshFragment fragment;

    ExploreFreshLoadMoreListener(ExploreFreshFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadNext() {
        fragment.presenter.loadData(false);
    }

}
