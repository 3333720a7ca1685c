package com.drarinix.zhangtu.activity.personal;

import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;

/**
 * Moves the message bar to each animated offset and keeps the list's top padding under it.
 */
class TripMessageAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    final PersonalTripActivity activity;

    TripMessageAnimatorListener(PersonalTripActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (Float) animation.getAnimatedValue();
        ViewHelper.setTranslationY(activity.layout_message, value);
        activity.resetPadding((int) value);
    }
}
