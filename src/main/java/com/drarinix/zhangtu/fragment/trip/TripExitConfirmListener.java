/*
 * Positive-button handler of the leave-trip confirmation: closes the dialog, then asks the member
 * manager's presenter to quit the current trip by its trip_id.
 */
package com.drarinix.zhangtu.fragment.trip;

import android.content.DialogInterface;

class TripExitConfirmListener implements DialogInterface.OnClickListener {

    final TripMemberManagerOptionClickListener owner;

    TripExitConfirmListener(TripMemberManagerOptionClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        owner.fragment.presenter.quitTrip(owner.fragment.trip.trip_id);
    }
}
