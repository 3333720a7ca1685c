package com.drarinix.zhangtu.fragment.player;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.view.pageview.PageState;

/**
 * Reports a network error and stops the spinner. The list is left unchanged.
 */
class ShowNetFailedRunnable implements Runnable {

    final NewPlayerFragmentCallback callback;
    ShowNetFailedRunnable(NewPlayerFragmentCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.fragment.showMessageRes(R.string.str_net_failed);
        callback.fragment.swipeRefreshLayout.setRefreshing(false);
        // A next page that could not load leaves its footer loadable again.
        if (callback.fragment.recyclerView.getState() == PageState.Loading) {
            callback.fragment.recyclerView.setState(PageState.Loadable);
        }
    }
}
