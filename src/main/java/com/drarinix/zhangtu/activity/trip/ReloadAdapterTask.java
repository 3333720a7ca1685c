package com.drarinix.zhangtu.activity.trip;

/**
 * Empties the fragment's adapter when run (no trips came back).
 */
class ReloadAdapterTask implements Runnable{
    final TripListFragment fragment;

    ReloadAdapterTask(TripListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.adapter.reset();
    }
}
