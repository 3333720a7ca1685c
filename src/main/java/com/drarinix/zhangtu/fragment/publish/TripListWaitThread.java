package com.drarinix.zhangtu.fragment.publish;

class TripListWaitThread extends Thread {
    final PublishTripListFragment fragment;

    TripListWaitThread(PublishTripListFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        // Waits up to 10 seconds for the trip list request before showing the list
        synchronized(this.fragment.lock) {
            // The flag is read under the lock, so a request that has already finished skips the
            // wait entirely.
            if(!this.fragment.requested) {
                try {
                    this.fragment.lock.wait(10000L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            // Reached on a notify, a timeout or an interrupt alike, so the list is shown even if
            // the request never finished.
            this.fragment.runOnUi(new TripListRefreshRunnable(this));
        }
    }
}
