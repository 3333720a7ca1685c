/*
 * Ties list scrolling to the fragment's header controls. Pull-to-refresh is enabled only while the
 * list is at its top. The state view hides on upward scroll states and shows on downward ones.
 */
package com.drarinix.zhangtu.activity.trip;

import android.view.View;

import com.drarinix.zhangtu.view.scrollable.ScrollState;
import com.drarinix.zhangtu.view.scrollable.ScrollableListener;

class TripScrollListener implements ScrollableListener {
    final TripListFragment fragment;

    TripScrollListener(TripListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollChanged(int currentScroll, boolean firstScroll, boolean dragging) {
        // This is rechecked on every scroll change, so the refresh gesture cannot begin in the
        // middle of the list.
        if (fragment.isListAtTop()) {
            fragment.refreshLayout.setEnabled(true);
        } else {
            fragment.refreshLayout.setEnabled(false);
        }
    }

    @Override
    public void onScrollStopped() {

    }

    @Override
    public void onScrollStateChanged(ScrollState scrollState) {
        // A GONE state layout stays gone. Hiding and showing apply only while it is visible or
        // invisible, so other states leave it alone.
        if( fragment.stateLayout.getVisibility() != View.GONE ){
            if( scrollState == ScrollState.UP ){
                fragment.hideStateView();
            }else if( scrollState == ScrollState.DOWN ){
                fragment.showStateView();
            }
        }

    }
}
