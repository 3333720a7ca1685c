/*
 * Shows the trip list on the UI thread after TripListWaitThread ends its wait.
 */
package com.drarinix.zhangtu.fragment.publish;

class TripListRefreshRunnable implements Runnable {
    final TripListWaitThread thread;

    TripListRefreshRunnable(TripListWaitThread thread) {
        this.thread = thread;
    }

    public void run() {
        this.thread.fragment.showTripList();
    }
}
