/*
 * Reverses ShowDialogLoadingRunnable for the add-friend dialog: it re-enables both buttons, hides
 * the loading layout and shows the content again. It must run on the UI thread.
 */
package com.drarinix.zhangtu.activity.player;

import android.view.View;

class HideDialogLoadingRunnable implements Runnable {
    final AddFriendDialog dialog;

    HideDialogLoadingRunnable(AddFriendDialog addFriendDialog) {
        dialog = addFriendDialog;
    }


    @Override
    public void run() {
        dialog.positiveButton.setEnabled(true);
        dialog.negativeButton.setEnabled(true);
        dialog.loadingLayout.setVisibility(View.INVISIBLE);
        dialog.contentLayout.setVisibility(View.VISIBLE);
    }
}
