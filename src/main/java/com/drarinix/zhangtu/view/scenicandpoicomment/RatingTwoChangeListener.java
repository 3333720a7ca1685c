package com.drarinix.zhangtu.view.scenicandpoicomment;

import android.widget.RatingBar;

/**
 * Stores a rating of bar two set by the user as option2 of the request, on the scale twice the star
 * count.
 */
class RatingTwoChangeListener implements RatingBar.OnRatingBarChangeListener {
    final ScenicScoreView view;

    RatingTwoChangeListener(ScenicScoreView view) {
        this.view = view;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        if (view.data != null && (fromUser || view.twoTouched)) {
            view.data.option2 = rating * 2;
        }
    }
}
