/*
 * Animation listener for the POI list screen. It makes the POI recycler view invisible once an
 * animation ends. INVISIBLE rather than GONE keeps the list's layout space, so the views around it
 * do not shift.
 */
package com.drarinix.zhangtu.activity;

import android.view.View;

/**
 * Animation callback for the POI list. Only onAnimationEnd acts; the other callbacks do nothing.
 */
class ScenicPoiAnimListener implements com.nineoldandroids.animation.Animator.AnimatorListener {
    final ScenicPoiListActivity activity;

    ScenicPoiAnimListener(ScenicPoiListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(com.nineoldandroids.animation.Animator animation) {
        //NOP
    }

    @Override
    public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
        activity.poiRecyclerView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationCancel(com.nineoldandroids.animation.Animator animation) {
        //NOP
    }

    @Override
    public void onAnimationRepeat(com.nineoldandroids.animation.Animator animation) {
        //NOP
    }
}
