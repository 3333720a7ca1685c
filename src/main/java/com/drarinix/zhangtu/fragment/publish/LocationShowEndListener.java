package com.drarinix.zhangtu.fragment.publish;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class LocationShowEndListener extends AnimatorListenerAdapter {
    final LocationSelectFragment fragment;

    LocationShowEndListener(LocationSelectFragment fragment) {
        this.fragment = fragment;
    }

    public void onAnimationEnd(Animator animator) {
        // The marker drop starts only after the show animation ends.
        // Not once the picker has been left while the pin was rising.
        if (!this.fragment.isActivityGone())
            this.fragment.animateMarkerDrop();
    }
}
