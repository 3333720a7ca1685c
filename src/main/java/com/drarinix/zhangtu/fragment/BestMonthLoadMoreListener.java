/*
 * When the paged list asks for its next page, this asks the fragment's presenter to request
 * location again.
 */
package com.drarinix.zhangtu.fragment;

import com.drarinix.zhangtu.view.pageview.LoadNextListener;

class BestMonthLoadMoreListener implements LoadNextListener {

    final BestMonthFragment fragment;

    BestMonthLoadMoreListener(BestMonthFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadNext() {
        fragment.presenter.requestLocation();
    }
}
