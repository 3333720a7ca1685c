/*
 * Animator listener that sets the fragment's state layout to INVISIBLE once an animation ends.
 * Start, cancel and repeat do nothing, so a cancelled hide animation leaves the layout's
 * visibility as it was.
 */
package com.drarinix.zhangtu.activity.trip;

import android.view.View;

import com.nineoldandroids.animation.Animator;

/**
 * 隐藏动画监听器
 */

class HideViewAnimatorListener implements Animator.AnimatorListener {

    final TripListFragment fragment;

    HideViewAnimatorListener(TripListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // INVISIBLE keeps the layout's space, unlike GONE, which the scroll listener treats as
        // switched off.
        fragment.stateLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
