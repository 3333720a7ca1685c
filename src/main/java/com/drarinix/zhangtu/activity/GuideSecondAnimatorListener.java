/*
 * Ties the guide screen's final views to one animation on GuideActivity. The second text appears
 * as the animation begins, and the start button and version appear after it.
 */
package com.drarinix.zhangtu.activity;

import android.view.View;

/**
 * onAnimationStart reveals the second text. onAnimationEnd reveals the start button and the version together.
 */
class GuideSecondAnimatorListener implements com.nineoldandroids.animation.Animator.AnimatorListener {
    final GuideActivity activity;

    GuideSecondAnimatorListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(com.nineoldandroids.animation.Animator animation) {
        this.activity.secondText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
        // With Animator, onAnimationEnd also follows a cancel, so these views still appear if the
        // animation is stopped early.
        this.activity.startButton.setVisibility(View.VISIBLE);
        this.activity.versionText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationCancel(com.nineoldandroids.animation.Animator animation) {
    }

    @Override
    public void onAnimationRepeat(com.nineoldandroids.animation.Animator animation) {
    }
}
