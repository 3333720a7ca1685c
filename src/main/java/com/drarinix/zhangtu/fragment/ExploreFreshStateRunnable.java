/*
 * Posted task that applies the PageState given at construction to the fragment's recycler view,
 * and does nothing when that view is null.
 */
package com.drarinix.zhangtu.fragment;

import com.drarinix.zhangtu.view.pageview.PageState;

class ExploreFreshStateRunnable implements Runnable {

    final ExploreFreshFragment fragment;

    final PageState state;

    ExploreFreshStateRunnable(ExploreFreshFragment fragment, PageState state) {
        this.fragment = fragment;
        this.state = state;
    }

    @Override
    public void run() {
        if (fragment.recyclerView != null) {
            fragment.recyclerView.setState(state);
        }
    }
}
