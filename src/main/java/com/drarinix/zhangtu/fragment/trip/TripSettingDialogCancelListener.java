package com.drarinix.zhangtu.fragment.trip;

import android.content.DialogInterface;

class TripSettingDialogCancelListener implements DialogInterface.OnClickListener {

    final TripSettingFragment fragment;

    TripSettingDialogCancelListener(TripSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Confirms leaving the trip: the dialog closes, then the presenter quits.
        dialog.dismiss();
        fragment.presenter.quitTrip();
    }
}
