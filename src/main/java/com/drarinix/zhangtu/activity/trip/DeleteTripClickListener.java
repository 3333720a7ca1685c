/*
 * Handles the confirm button of a leave-trip dialog: it closes the dialog first, then hands the
 * trip to the owner's operator to quit it.
 */
package com.drarinix.zhangtu.activity.trip;

import android.content.DialogInterface;

import com.drarinix.zhangtu.bean.trip.Trip;

class DeleteTripClickListener implements DialogInterface.OnClickListener {
    final TripActionHandler owner;
    final Trip trip;

    DeleteTripClickListener(TripActionHandler owner, Trip trip) {
        this.owner = owner;
        this.trip = trip;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        owner.holder.operator.quitTrip(trip);
    }
}
