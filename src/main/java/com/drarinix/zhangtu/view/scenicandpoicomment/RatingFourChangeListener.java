package com.drarinix.zhangtu.view.scenicandpoicomment;

import android.widget.RatingBar;

/**
 * Stores a rating of bar four set by the user as option4 of the request, on the scale twice the star
 * count.
 */
class RatingFourChangeListener implements RatingBar.OnRatingBarChangeListener {
    final ScenicScoreView view;

    RatingFourChangeListener(ScenicScoreView view) {
        this.view = view;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        if (view.data != null && (fromUser || view.fourTouched)) {
            view.data.option4 = rating * 2;
        }
    }
}
