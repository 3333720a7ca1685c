/*
 * Animation callbacks for hiding a view. On end or cancel the view becomes INVISIBLE, which keeps
 * its layout space, and the fragment updates its month arrow.
 */
package com.drarinix.zhangtu.fragment;

import android.support.v4.view.ViewPropertyAnimatorListenerAdapter;
import android.view.View;

class BestMonthHideAnimListener extends ViewPropertyAnimatorListenerAdapter {

    final BestMonthFragment fragment;

    BestMonthHideAnimListener(BestMonthFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(View view) {
        //动画结束后回调
        view.setVisibility(View.INVISIBLE);

        fragment.updateMonthArrow();
    }

    @Override
    public void onAnimationCancel(View view) {
        // Cancel takes the same path as end, so an interrupted hide still leaves the view
        // invisible.
        view.setVisibility(View.INVISIBLE);

        fragment.updateMonthArrow();
    }

}
