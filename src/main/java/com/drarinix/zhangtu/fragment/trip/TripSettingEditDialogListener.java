package com.drarinix.zhangtu.fragment.trip;

import android.content.DialogInterface;
import android.widget.EditText;

class TripSettingEditDialogListener implements DialogInterface.OnClickListener {

    final TripSettingFragment fragment;
    final EditText input;

    TripSettingEditDialogListener(TripSettingFragment fragment, EditText input) {
        this.fragment = fragment;
        this.input = input;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The name is trimmed but not checked here, so an empty name still reaches joinTrip.
        fragment.presenter.joinTrip(input.getText().toString().trim());
    }
}
