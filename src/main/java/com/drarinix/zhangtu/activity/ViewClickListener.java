package com.drarinix.zhangtu.activity;

import android.view.View;

import com.drarinix.zhangtu.R;

/**
 * The location card brings the map back to the marker; the tool bar's back button closes the
 * screen.
 */
class ViewClickListener implements View.OnClickListener {
    final SiglePoiMapActivity activity;

    ViewClickListener(SiglePoiMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cardView_location) {
            if (activity.markerLatLng != null) {
                activity.moveCamera(activity.markerLatLng, 16);
            }
        } else {
            activity.finish();
        }
    }
}
