/*
 * Turns on the add-player refresh spinner; posted by the player-list callback when its request
 * starts.
 */
package com.drarinix.zhangtu.fragment.trip;

class AddPlayerListShowRefreshRunnable implements Runnable {

    final AddPlayerListRequestCallback owner;

    AddPlayerListShowRefreshRunnable(AddPlayerListRequestCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.fragment.swipeRefreshLayout.setRefreshing(true);
    }
}
