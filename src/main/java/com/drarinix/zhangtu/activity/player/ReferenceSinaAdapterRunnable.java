/*
 * Runnable that redraws the whole Sina friends list by notifying its adapter; it must run on the
 * UI thread.
 */
package com.drarinix.zhangtu.activity.player;

class ReferenceSinaAdapterRunnable implements Runnable {
    final FindFriendsActivity activity;

    ReferenceSinaAdapterRunnable(FindFriendsActivity findFriendsActivity) {
        activity = findFriendsActivity;
    }


    @Override
    public void run() {
        activity.sinaAdapter.notifyDataSetChanged();
    }
}
