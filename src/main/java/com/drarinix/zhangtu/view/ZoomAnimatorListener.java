package com.drarinix.zhangtu.view;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

/**
 * Applies each animated height to the stretched view while it springs back.
 */
class ZoomAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    final PullZoomScrollView scrollView;

    ZoomAnimatorListener(PullZoomScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        ViewGroup.LayoutParams lp = scrollView.zoomView.getLayoutParams();
        lp.height = (Integer) animation.getAnimatedValue();
        scrollView.zoomView.setLayoutParams(lp);
    }
}
