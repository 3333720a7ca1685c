/*
 * Starts the add-player fragment's player-list request when run, letting the load be queued as a
 * Runnable.
 */
package com.drarinix.zhangtu.fragment.trip;

class AddPlayerLoadRunnable implements Runnable {

    final TripAddNewPlayerFragment fragment;

    AddPlayerLoadRunnable(TripAddNewPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.requestPlayers();
    }
}
