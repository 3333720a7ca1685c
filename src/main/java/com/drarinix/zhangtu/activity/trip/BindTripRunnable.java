package com.drarinix.zhangtu.activity.trip;

import android.text.TextUtils;
import android.view.View;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.trip.Trip;

/**
 * Binds a loaded trip to the menu, toolbar and list header of the record list screen.
 */
class BindTripRunnable implements Runnable {

    final TripRecordListActivity activity;
    final Trip trip;

    BindTripRunnable(TripRecordListActivity activity, Trip trip) {

        this.activity = activity;
        this.trip = trip;
    }

    @Override
    public void run() {
            // The loaded trip replaces the one the page was opened with, which may hold only an id.
            activity.trip = trip;
            activity.toolbar.setTitle(trip.trip_name);
            // setupPopMenu also looks up the favourite and like icons among the menu's children.
            activity.setupPopMenu(trip);

            // is_members 1 gets the settings icon. 0 gets a join action unless join_check is 2.
            // Any other value (a member, or a closed trip) hides the right side, as the layout starts it.
            activity.memberType = trip.is_members;
            if (trip.is_members == 1) {
                activity.toolbar.setRightImageView(R.drawable.icon_setting);
                activity.toolbar.setRightListener(activity);
            } else if (trip.is_members == 0 && trip.join_check != 2){
                activity.toolbar.setRightText(activity.getString(R.string.trip_add_trip));
                activity.toolbar.setRightListener(activity);
            } else {
                activity.toolbar.setRightVisible(View.INVISIBLE);
            }

            if (activity.recordAdapter != null) {
                // An empty cover is stored as null, so the adapter sees a single "no cover" value.
                if (TextUtils.isEmpty(trip.cover)) {
                    trip.cover = null;
                }
                activity.recordAdapter.setTrip(trip);
                // Only item 0 is refreshed, and only when the adapter has items; notifying
                // position 0 on an empty adapter is avoided.
                if (activity.recordAdapter.getItemCount() > 0) {
                    activity.recordAdapter.notifyItemChanged(0);
                }
            }
    }
}
