/*
 * Sets a FloatPopMenu item to GONE once its closing animation ends, so it no longer takes layout
 * space or receives taps.
 */
package com.drarinix.zhangtu.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class MenuHideAnimatorListener extends AnimatorListenerAdapter {
    final FloatPopMenu menu;
    final View view;

    MenuHideAnimatorListener(FloatPopMenu menu, View view) {
        this.menu = menu;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (!menu.isOpen) // opened again while folding: the items stay out
            view.setVisibility(View.GONE);
    }
}
