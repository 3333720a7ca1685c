/*
 * Opens the share screen for the described trip, passing its id, the same 3 as other trip shares,
 * share text, url and cover. activity.trip must be set before the tap.
 */
package com.drarinix.zhangtu.activity.trip;

import android.view.View;

import com.drarinix.zhangtu.activity.ShareActivity;
import com.drarinix.zhangtu.utils.ShareTextUtil;

class TripDescShareListener implements View.OnClickListener {

    final TripDescActivity activity;

    TripDescShareListener(TripDescActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ShareActivity.luanch(activity, activity.trip.trip_id, 3,
                             ShareTextUtil.getTripShareText(activity.trip), activity.trip.share_url, activity.trip.cover);
    }
}
