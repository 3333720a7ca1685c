package com.drarinix.zhangtu.activity.trip;

/**
 * Asks the fragment's adapter to reload when run.
 */
class ReloadAdapterTask implements Runnable{
    final TripListFragment fragment;

    ReloadAdapterTask(TripListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.adapter.reload();
    }
}
