/*
 * Raises the soft keyboard for the trip search input via the fragment's showInputMethod2 helper
 * when run.
 */
package com.drarinix.zhangtu.fragment.trip;

class ApplySearchKeywordRunnable implements Runnable {

    final TripSearchFragment fragment;

    ApplySearchKeywordRunnable(TripSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.showInputMethod2(fragment.searchInput);
    }
}
