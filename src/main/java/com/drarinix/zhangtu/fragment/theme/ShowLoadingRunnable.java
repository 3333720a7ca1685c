/*
 * Starts the ThemeListFragment refresh spinner when run; showLoaddingDialog posts it to the
 * refresh layout instead of calling setRefreshing directly.
 */
package com.drarinix.zhangtu.fragment.theme;

class ShowLoadingRunnable implements Runnable {
    final ThemeListFragment fragment;

    ShowLoadingRunnable(ThemeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.refreshLayout.setRefreshing(true);
    }
}
