/*
 * Starts the guide screen's intro animation. It asks GuideActivity for each piece's animator and
 * plays them one after another, so each begins only when the previous one ends.
 */
package com.drarinix.zhangtu.activity;

class GuideAnimationRunnable implements Runnable {
    final GuideActivity activity;

    GuideAnimationRunnable(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        com.nineoldandroids.animation.AnimatorSet animatorSet = new com.nineoldandroids.animation.AnimatorSet();
        // Six per-view animators come first, then the primary and secondary text animators. All
        // are combined in one AnimatorSet.
        animatorSet.playSequentially(this.activity.getAnimatorSet(this.activity.tagImageView1), this.activity.getAnimatorSet(this.activity.tagImageView2), this.activity.getAnimatorSet(this.activity.tagImageView3), this.activity.getAnimatorSet(this.activity.tagImageView4), this.activity.getAnimatorSet(this.activity.tagImageView5), this.activity.getAnimatorSet(this.activity.tagImageView6), this.activity.getPrimaryTextAnimator(), this.activity.getSecondTextAnimator());
        // The set is not kept after start, so nothing here can cancel it later.
        animatorSet.start();
    }
}
