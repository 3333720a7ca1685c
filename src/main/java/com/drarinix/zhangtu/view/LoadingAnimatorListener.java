/*
 * Copies each animated value into a LoadingView and triggers a redraw only when the value has
 * moved more than the view's minDelta since the last drawn value.
 */
package com.drarinix.zhangtu.view;

import android.animation.ValueAnimator;

class LoadingAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    final LoadingView loadingView;
    LoadingAnimatorListener(LoadingView loadingView) {
        this.loadingView = loadingView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast needs an animator that produces floats, such as one from ValueAnimator.ofFloat.
        loadingView.animatedValue = (float) animation.getAnimatedValue();
        // Redraw only when the value moved far enough since the last redraw
        if (Math.abs(loadingView.animatedValue - loadingView.drawnValue) > loadingView.minDelta) {
            loadingView.invalidate();
            // Recording the drawn value here measures the threshold from the last redraw, not the
            // last frame; e.g. with minDelta 0.5 and steps of 0.2, every third frame redraws.
            loadingView.drawnValue = loadingView.animatedValue;
        }
    }
}
