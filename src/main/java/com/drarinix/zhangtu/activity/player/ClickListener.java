package com.drarinix.zhangtu.activity.player;

import android.view.View;

/**
 * Bound click handler of the negative button: closes the dialog without sending a request.
 */
class ClickListener implements View.OnClickListener {
    final AddFriendDialog$$ViewBinder<?> binder;
    final AddFriendDialog dialog;

    ClickListener(AddFriendDialog$$ViewBinder<?> binder, AddFriendDialog dialog) {
        this.binder = binder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
