/*
 * Confirm handler for the join dialog. It closes the dialog, then asks the activity's trip loader
 * to join the current trip with the entered text, trimmed of surrounding whitespace.
 */
package com.drarinix.zhangtu.activity.trip;

import android.content.DialogInterface;
import android.widget.EditText;

class DialogConfirmListener implements DialogInterface.OnClickListener {

    final TripRecordListActivity activity;
    final EditText editText;

    DialogConfirmListener(TripRecordListActivity activity, EditText editText) {

        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        dialog.dismiss();
        activity.tripLoader.joinTrip(activity.trip, editText.getText().toString().trim());
    }
}
