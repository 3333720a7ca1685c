/*
 * Runnable that shows a toast with the given text and duration code through ToastUtil, so the
 * find-friends screen can report presenter messages from any thread through runOnUiThread.
 */
package com.drarinix.zhangtu.activity.player;

import com.drarinix.zhangtu.utils.ToastUtil;

class FriendsToastRunnable implements Runnable {
    final FindFriendsActivity activity;

    final String message;

    final int duration;

    FriendsToastRunnable(FindFriendsActivity findFriendsActivity, String text, int length) {

        activity = findFriendsActivity;
        message = text;
        duration = length;
    }


    @Override
    public void run() {
        ToastUtil.showByType(message, duration);
    }
}
