/*
 * Runnable that the add-friend dialog posts to its activity's UI thread to show a toast with the
 * given text and duration code through ToastUtil.
 */
package com.drarinix.zhangtu.activity.player;

import com.drarinix.zhangtu.utils.ToastUtil;

class ShowDialogToastRunnable implements Runnable {
    final AddFriendDialog dialog;

    final String message;

    final int duration;

    ShowDialogToastRunnable(AddFriendDialog addFriendDialog, String text, int length) {
        dialog = addFriendDialog;
        message = text;
        duration = length;
    }


    @Override
    public void run() {
        ToastUtil.showByType(message, duration);
    }
}
