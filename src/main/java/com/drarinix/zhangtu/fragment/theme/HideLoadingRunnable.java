/*
 * Stops the ThemeListFragment refresh spinner when run; the fragment posts it with a 100 ms delay
 * once loading ends.
 */
package com.drarinix.zhangtu.fragment.theme;

class HideLoadingRunnable implements Runnable {
    final ThemeListFragment fragment;

    HideLoadingRunnable(ThemeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.refreshLayout.setRefreshing(false);
    }
}
