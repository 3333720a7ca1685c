/*
 * On the action_reference_trip broadcast, empties the trip list, shows the loading view, requests
 * the list again and then loads it.
 */
package com.drarinix.zhangtu.fragment.publish;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

class TripReferenceReceiver extends BroadcastReceiver {
    final PublishTripListFragment fragment;

    TripReferenceReceiver(PublishTripListFragment fragment) {
        this.fragment = fragment;
    }

    public void onReceive(Context context, Intent intent) {
        if ("action_reference_trip".equals(intent.getAction())) {
            this.fragment.adapter.clear();
            this.fragment.adapter.notifyDataSetChanged();
            this.fragment.loadingView.setVisibility(View.VISIBLE);
            // TripListWaitThread skips its wait while requested is set, so the flag is cleared
            // before the new request is sent.
            this.fragment.requested = false;
            this.fragment.publisher.requestTripList();
            fragment.loadTripList();
        }

    }
}
