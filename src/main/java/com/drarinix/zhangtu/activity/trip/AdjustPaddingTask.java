/*
 * Sets the fragment's list top padding to the given value and, when it is nonzero, posts a
 * ScrollByTask that scrolls the list by minus that same padding.
 */
package com.drarinix.zhangtu.activity.trip;

class AdjustPaddingTask implements Runnable {
    final TripListFragment fragment;
    final int padding;

    AdjustPaddingTask(TripListFragment fragment, int padding) {
        this.fragment = fragment;
        this.padding = padding;
    }

    @Override
    public void run() {
        fragment.recyclerView.setPadding(0,padding,0,0);
        if( padding != 0 ) {
            fragment.recyclerView.post( new ScrollByTask( this ) );
        }
    }
}
