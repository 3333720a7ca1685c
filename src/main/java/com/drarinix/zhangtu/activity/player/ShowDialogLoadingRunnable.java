/*
 * Switches the add-friend dialog into its busy state: it disables both buttons and shows the
 * loading layout in place of the content, which is set INVISIBLE and so keeps its space.
 */
package com.drarinix.zhangtu.activity.player;

import android.view.View;

class ShowDialogLoadingRunnable implements Runnable {
    final AddFriendDialog dialog;

    ShowDialogLoadingRunnable(AddFriendDialog addFriendDialog) {
        dialog = addFriendDialog;
    }


    @Override
    public void run() {
        dialog.positiveButton.setEnabled(false);
        dialog.negativeButton.setEnabled(false);
        dialog.loadingLayout.setVisibility(View.VISIBLE);
        dialog.contentLayout.setVisibility(View.INVISIBLE);
    }
}
