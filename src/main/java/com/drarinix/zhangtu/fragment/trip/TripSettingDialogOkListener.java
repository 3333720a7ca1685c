package com.drarinix.zhangtu.fragment.trip;

import android.content.DialogInterface;

class TripSettingDialogOkListener implements DialogInterface.OnClickListener {

    final TripSettingFragment fragment;

    TripSettingDialogOkListener(TripSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is dismissed before disbandTrip, whatever the presenter then does.
        dialog.dismiss();
        fragment.presenter.disbandTrip();
    }
}
