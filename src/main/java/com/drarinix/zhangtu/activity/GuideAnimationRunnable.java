package com.drarinix.zhangtu.activity;

/**
 * Builds the guide animation fresh each run and starts it.
 */
class GuideAnimationRunnable implements Runnable {
    final GuideActivity activity;

    GuideAnimationRunnable(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        com.a.a.c animatorSet = new com.a.a.c();
        // Six per-view animators come first, then the primary and secondary text animators. All
        // are combined in one com.a.a.c.
        animatorSet.b(this.activity.getAnimatorSet(this.activity.animView1), this.activity.getAnimatorSet(this.activity.animView2), this.activity.getAnimatorSet(this.activity.animView3), this.activity.getAnimatorSet(this.activity.animView4), this.activity.getAnimatorSet(this.activity.animView5), this.activity.getAnimatorSet(this.activity.animView6), this.activity.getPrimaryTextAnimator(), this.activity.getSecondTextAnimator());
        animatorSet.a();
    }
}
