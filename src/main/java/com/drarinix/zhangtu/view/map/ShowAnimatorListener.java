package com.drarinix.zhangtu.view.map;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

/**
 * Makes the card visible as it starts to grow and tells the listener once it is fully shown.
 */
class ShowAnimatorListener extends AnimatorListenerAdapter {
    final CurrentScenicView view;

    ShowAnimatorListener(CurrentScenicView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (view.listener != null) {
            view.listener.onShow();
        }
    }
}
