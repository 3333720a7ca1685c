package com.drarinix.zhangtu.view.map;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

/**
 * Hides the card once it has shrunk back into its anchor and tells the listener.
 */
class DismissAnimatorListener extends AnimatorListenerAdapter {
    final CurrentScenicView view;

    DismissAnimatorListener(CurrentScenicView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.setVisibility(View.GONE);
        if (view.listener != null) {
            view.listener.onDismiss();
        }
    }
}
