package com.drarinix.zhangtu.fragment.trip;

import android.content.DialogInterface;

class TripSettingDialogCancelListener implements DialogInterface.OnClickListener {

    final TripSettingFragment fragment;

    TripSettingDialogCancelListener(TripSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Cancel dismisses the dialog and asks the presenter to drop the pending change.
        dialog.dismiss();
        fragment.presenter.cancelChange();
    }
}
