package com.drarinix.zhangtu.view.scenicandpoicomment;

import android.widget.RatingBar;

/**
 * Stores a rating the user set in the request as total_score, on the scale twice the star count.
 */
class PoiScoreRatingListener implements RatingBar.OnRatingBarChangeListener {
    final PoiScoreView view;

    PoiScoreRatingListener(PoiScoreView view) {
        this.view = view;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        if (view.data != null && (fromUser || view.touched)) {
            view.data.total_score = rating * 2;
        }
    }
}
