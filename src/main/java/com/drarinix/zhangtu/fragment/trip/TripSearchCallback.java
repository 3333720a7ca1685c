/*
 * Follows a trip search request: on start it empties the result list and shows the refresh
 * spinner. On failure it stops the spinner and reports on the UI thread; on success it hands the
 * reply to ParseSearchResultRunnable on the UI thread.
 */
package com.drarinix.zhangtu.fragment.trip;

import com.drarinix.core.net.RequestCallback;

class TripSearchCallback implements RequestCallback {

    final TripSearchFragment fragment;

    TripSearchCallback(TripSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        fragment.adapter.clear();
        fragment.adapter.notifyDataSetChanged();
        fragment.startRefresh();
    }

    @Override
    public void onFailure() {
        fragment.stopRefresh();
        fragment.runOnUi(new SearchNetFailedRunnable(this));
    }

    @Override
    public void onSuccess(String data) {
        fragment.runOnUi(new ParseSearchResultRunnable(this, data));
    }

}
