package com.drarinix.zhangtu.activity.player;

import android.view.View;

/**
 * Bound click handler of the positive button: closes the dialog, then sends the request with the
 * typed note.
 */
class Op1ClickListener implements View.OnClickListener {
    final AddFriendDialog$$ViewBinder<?> binder;
    final AddFriendDialog dialog;

    Op1ClickListener(AddFriendDialog$$ViewBinder<?> binder, AddFriendDialog dialog) {
        this.binder = binder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        dialog.presenter.request(dialog.uid, dialog.editText.getText().toString(), dialog.sourceMode);
    }
}
