/*
 * Opens the share screen for the QR page's trip with its id, share text, url and cover, passing
 * the same 3 as the other trip shares. activity.trip must be set before the tap.
 */
package com.drarinix.zhangtu.activity.trip;

import android.view.View;

import com.drarinix.zhangtu.activity.ShareActivity;
import com.drarinix.zhangtu.utils.ShareTextUtil;

class QrcodeShareClickListener implements View.OnClickListener {

    final TripQrcodeActivity activity;

    QrcodeShareClickListener(TripQrcodeActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ShareActivity.luanch(activity, activity.trip.trip_id, 3,
                             ShareTextUtil.getTripShareText(activity.trip), activity.trip.share_url, activity.trip.cover);
    }
}
