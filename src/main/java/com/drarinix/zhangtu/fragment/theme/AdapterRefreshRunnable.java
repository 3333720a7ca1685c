/*
 * Runnable that, when run, has the owning fragment's presenter load the theme details again.
 */
package com.drarinix.zhangtu.fragment.theme;

class AdapterRefreshRunnable implements Runnable {

    // parent-outer reference
    final ThemePoiDetailsFragment fragment;

    AdapterRefreshRunnable( ThemePoiDetailsFragment base ) {
        fragment = base;
    }

    @Override
    public void run() {
        fragment.presenter.loadDetails();
    }
}
