package com.drarinix.zhangtu.fragment.player;

import com.drarinix.zhangtu.R;

/**
 * Reports a network error and stops the spinner. The list and its page state are left unchanged.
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
    }
}
