/*
 * Click handler for the add-friend dialog's negative button; it only dismisses the dialog and
 * sends no request.
 */
package com.drarinix.zhangtu.activity.player;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final AddFriendDialog dialog;

    CancelClickListener(AddFriendDialog addFriendDialog) {
        dialog = addFriendDialog;
    }


    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
