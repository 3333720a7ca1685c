/*
 * Switches the search screen between the found-trip view and the empty image. Each branch hides
 * one view before showing the other, so exactly one of the two stays visible.
 */
package com.drarinix.zhangtu.activity.trip;

import android.view.View;

class SearchListVisibilityRunnable implements Runnable {

    final SearchTripActivity activity;
    final boolean visible;

    SearchListVisibilityRunnable(SearchTripActivity activity, boolean visible) {

        this.activity = activity;
        this.visible = visible;
    }

    @Override
    public void run() {

        if (visible) {
            activity.emptyImage.setVisibility(View.GONE);
            activity.searchView.setVisibility(View.VISIBLE);
        } else {
            activity.searchView.setVisibility(View.GONE);
            activity.emptyImage.setVisibility(View.VISIBLE);
        }
    }
}
