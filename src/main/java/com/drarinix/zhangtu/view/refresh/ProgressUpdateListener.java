package com.drarinix.zhangtu.view.refresh;

import com.a.a.ac;

/**
 * Holds a strong reference to the drawable for as long as it stays registered.
 */
class ProgressUpdateListener implements ac.b {
    final PlaneLoadingDrawable drawable;

    ProgressUpdateListener(PlaneLoadingDrawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public void onAnimationUpdate(ac animation) {
        float progress = (Float) animation.l();
        // A value of 0.25 becomes 90°; the int cast drops fractions of a degree.
        this.drawable.setRotation((int) (360f * progress));
    }
}
