/*
 * Handles the confirm button of a join-trip dialog: it closes the dialog, then passes the trip and
 * the typed text, with surrounding whitespace trimmed, to the owner's operator to join it.
 */
package com.drarinix.zhangtu.activity.trip;

import android.content.DialogInterface;
import android.widget.EditText;

import com.drarinix.zhangtu.bean.trip.Trip;

class JoinTripClickListener implements DialogInterface.OnClickListener {
    final TripActionHandler owner;
    final Trip trip;
    final EditText inputText;

    JoinTripClickListener(TripActionHandler owner, Trip trip, EditText text) {
        this.owner = owner;
        this.trip = trip;
        this.inputText = text;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        owner.holder.operator.joinTrip(trip, inputText.getText().toString().trim());
    }
}
