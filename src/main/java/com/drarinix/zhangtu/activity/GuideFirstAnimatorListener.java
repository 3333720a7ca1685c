/*
 * Reveals GuideActivity's primary text at the moment the animation this listener is attached to
 * begins.
 */
package com.drarinix.zhangtu.activity;

import android.view.View;

/**
 * Only onAnimationStart acts. It makes the primary text visible. The other callbacks do nothing.
 */
class GuideFirstAnimatorListener implements com.nineoldandroids.animation.Animator.AnimatorListener {
    final GuideActivity activity;

    GuideFirstAnimatorListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(com.nineoldandroids.animation.Animator animation) {
        // Setting VISIBLE at start, not at end, lets the text's own animation be seen as it plays.
        this.activity.primaryText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
    }

    @Override
    public void onAnimationCancel(com.nineoldandroids.animation.Animator animation) {
    }

    @Override
    public void onAnimationRepeat(com.nineoldandroids.animation.Animator animation) {
    }
}
