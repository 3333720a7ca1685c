package com.drarinix.zhangtu.view.scenicandpoicomment;

import android.widget.RatingBar;

/**
 * Stores a rating of bar five set by the user as option5 of the request, on the scale twice the star
 * count.
 */
class RatingFiveChangeListener implements RatingBar.OnRatingBarChangeListener {
    final ScenicScoreView view;

    RatingFiveChangeListener(ScenicScoreView view) {
        this.view = view;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        if (view.data != null && (fromUser || view.fiveTouched)) {
            view.data.option5 = rating * 2;
        }
    }
}
