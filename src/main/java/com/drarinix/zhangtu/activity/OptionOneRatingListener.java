/*
 * Rating listener that writes the first rating bar's value, doubled, into the activity's
 * requestData.option1.
 */
package com.drarinix.zhangtu.activity;

import android.widget.RatingBar;

/**
 * 发表景点评论选项1回调
 */
class OptionOneRatingListener implements RatingBar.OnRatingBarChangeListener {

    final PublicScenicSendCommentActivity activity;

    OptionOneRatingListener(PublicScenicSendCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // Doubling turns stars into a score twice as large, so 3.5 stars stores 7.0; fromUser is
        // ignored, so programmatic changes store too.
        activity.requestData.option1 = rating * 2;
    }
}
