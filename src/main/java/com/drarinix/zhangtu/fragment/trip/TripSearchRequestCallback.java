/*
 * Callback for adding one POI from search results: shows the loading dialog on start and posts
 * failure or the reply to the UI thread.
 */
package com.drarinix.zhangtu.fragment.trip;

import com.drarinix.core.net.RequestCallback;
import com.drarinix.zhangtu.bean.trip.TripPoiListData;

class TripSearchRequestCallback implements RequestCallback {

    final TripSearchFragment fragment;
    /**
     * The POI being added, kept so the success handler knows which item the reply belongs to.
     */
    final TripPoiListData.TripPoi poi;

    TripSearchRequestCallback(TripSearchFragment fragment, TripPoiListData.TripPoi poi) {
        this.fragment = fragment;
        this.poi = poi;
    }

    @Override
    public void onStart() {
        fragment.loadingDialog.show();
    }

    @Override
    public void onFailure() {
        fragment.runOnUi(new SearchRequestFailedRunnable(this));
    }

    @Override
    public void onSuccess(String json) {
        fragment.runOnUi(new SearchRequestSuccessRunnable(this, json));
    }
}
