/*
 * Turns each animator frame's 0–1 value into a whole-degree rotation for the drawable, so one
 * cycle is a full turn; 0.25 gives 90 degrees.
 */
package com.drarinix.zhangtu.view.refresh;

import com.nineoldandroids.animation.ValueAnimator;

class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final PlaneLoadingDrawable drawable;

    ProgressUpdateListener(PlaneLoadingDrawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float progress = (Float) animation.getAnimatedValue();
        this.drawable.setRotation((int) (360f * progress));
    }
}
