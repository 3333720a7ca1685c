/*
 * Animation callbacks for showing the month bar. The animated view becomes visible as the
 * animation starts, and the fragment updates its month arrow whether the animation ends or is
 * cancelled.
 */
package com.drarinix.zhangtu.fragment;

import android.support.v4.view.ViewPropertyAnimatorListenerAdapter;
import android.view.View;

class BestMonthAnimListener extends ViewPropertyAnimatorListenerAdapter {

    final BestMonthFragment fragment;

    BestMonthAnimListener(BestMonthFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(View view) {
        // Visibility is set at the start so the view is drawn while it animates in.
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(View view) {
        fragment.updateMonthArrow();
    }

    @Override
    public void onAnimationCancel(View view) {
        fragment.updateMonthArrow();
    }

}
