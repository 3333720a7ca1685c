/*
 * Positive button handler: it closes the dialog, then sends the friend request with the target
 * uid, the typed note and the source mode through the presenter.
 */
package com.drarinix.zhangtu.activity.player;

import android.view.View;

class PositiveClickListener implements View.OnClickListener {
    final AddFriendDialog dialog;

    PositiveClickListener(AddFriendDialog addFriendDialog) {
        dialog = addFriendDialog;
    }


    @Override
    public void onClick(View v) {
        dialog.dismiss();
        dialog.presenter.request(dialog.uid, dialog.editText.getText().toString(), dialog.sourceMode);
    }
}
