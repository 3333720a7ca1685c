package com.drarinix.zhangtu.view.scenicandpoicomment;

import android.widget.RatingBar;

/**
 * Stores a rating of bar three set by the user as option3 of the request, on the scale twice the star
 * count.
 */
class RatingThreeChangeListener implements RatingBar.OnRatingBarChangeListener {
    final ScenicScoreView view;

    RatingThreeChangeListener(ScenicScoreView view) {
        this.view = view;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        if (view.data != null && (fromUser || view.threeTouched)) {
            view.data.option3 = rating * 2;
        }
    }
}
