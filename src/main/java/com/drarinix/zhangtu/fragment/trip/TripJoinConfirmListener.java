/*
 * Positive-button handler of the join-request dialog: closes it, then passes the trip and the
 * trimmed text from the dialog's EditText to the presenter's joinTrip.
 */
package com.drarinix.zhangtu.fragment.trip;

import android.content.DialogInterface;
import android.widget.EditText;

class TripJoinConfirmListener implements DialogInterface.OnClickListener {

    final TripMemberManagerOptionClickListener owner;
    final EditText input;

    TripJoinConfirmListener(TripMemberManagerOptionClickListener owner, EditText text) {
        this.owner = owner;
        this.input = text;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        owner.fragment.presenter.joinTrip(owner.fragment.trip, input.getText()
                .toString().trim());
    }
}
