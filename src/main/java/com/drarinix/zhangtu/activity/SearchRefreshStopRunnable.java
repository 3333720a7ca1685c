/*
 * Runnable that stops the search screen's swipe-refresh spinner each time it is run.
 */
package com.drarinix.zhangtu.activity;

class SearchRefreshStopRunnable implements Runnable {
    final SearchActivity activity;

    SearchRefreshStopRunnable(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.swipeLayout.setRefreshing(false);
    }
}
