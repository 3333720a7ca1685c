/*
 * Copies the rating bar's value into the filter level as an int, so a half star is dropped: 3.5
 * becomes 3.
 */
package com.drarinix.zhangtu.activity;

import android.widget.RatingBar;

class ScenicFilterRatingListener implements RatingBar.OnRatingBarChangeListener {
    final ScenicFilterActivity activity;

    ScenicFilterRatingListener(ScenicFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
        activity.filter.sceniclevel = (int) v;
    }
}
