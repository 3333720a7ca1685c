package com.drarinix.zhangtu.view.scenicandpoicomment;

import android.widget.RatingBar;

/**
 * Stores a rating of bar one set by the user as option1 of the request, on the scale twice the star
 * count.
 */
class RatingOneChangeListener implements RatingBar.OnRatingBarChangeListener {
    final ScenicScoreView view;

    RatingOneChangeListener(ScenicScoreView view) {
        this.view = view;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        if (view.data != null && (fromUser || view.oneTouched)) {
            view.data.option1 = rating * 2;
        }
    }
}
