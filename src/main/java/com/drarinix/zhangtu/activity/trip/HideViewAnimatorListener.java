package com.drarinix.zhangtu.activity.trip;

import android.view.View;

/**
 * 隐藏动画监听器
 */

class HideViewAnimatorListener implements com.a.a.a_2.a_3 {

    final TripListFragment fragment;

    HideViewAnimatorListener(TripListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(com.a.a.a_2 animation) {

    }

    /**
     * Sets INVISIBLE rather than GONE, so the scroll listener's GONE check still lets it be shown
     * again.
     */
    @Override
    public void b(com.a.a.a_2 animation) {
        fragment.stateLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void c(com.a.a.a_2 animation) {

    }

    @Override
    public void d(com.a.a.a_2 animation) {

    }
}
