/*
 * Runnable that starts the search screen's swipe-refresh spinner each time it is run.
 */
package com.drarinix.zhangtu.activity;

class SearchRefreshStartRunnable implements Runnable {
    final SearchActivity activity;

    SearchRefreshStartRunnable(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.swipeLayout.setRefreshing(true);
    }
}
