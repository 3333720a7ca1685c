package com.drarinix.zhangtu.activity;

import android.view.View;

/**
 * Only onAnimationEnd acts. It shows the info bar and hides the load button.
 */
class CalendarPhotoAnimatorListener implements com.nineoldandroids.animation.Animator.AnimatorListener {
    final CalendarPhotoActivity activity;

    CalendarPhotoAnimatorListener(CalendarPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(com.nineoldandroids.animation.Animator animation) {
    }

    @Override
    public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
        if (!this.activity.infoVisible) return; // hidden again while the place slid in: the photo stays whole
        this.activity.infoLayout.setVisibility(View.VISIBLE);
        // INVISIBLE keeps the load button's layout space.
        this.activity.leftLoadView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationCancel(com.nineoldandroids.animation.Animator animation) {
    }

    @Override
    public void onAnimationRepeat(com.nineoldandroids.animation.Animator animation) {
    }
}
