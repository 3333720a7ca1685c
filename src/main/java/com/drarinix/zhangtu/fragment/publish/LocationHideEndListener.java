/*
 * When the animation it is attached to ends, resets the location picker through resetState.
 */
package com.drarinix.zhangtu.fragment.publish;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class LocationHideEndListener extends AnimatorListenerAdapter {
    final LocationSelectFragment fragment;

    LocationHideEndListener(LocationSelectFragment fragment) {
        this.fragment = fragment;
    }

    public void onAnimationEnd(Animator animator) {
        this.fragment.resetState();
    }
}
