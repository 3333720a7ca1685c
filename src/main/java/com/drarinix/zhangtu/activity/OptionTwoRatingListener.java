/*
 * Rating listener that writes the second rating bar's value, doubled, into the activity's
 * requestData.option2.
 */
package com.drarinix.zhangtu.activity;

import android.widget.RatingBar;

/**
 * 发表景点评论选项2回调
 */
class OptionTwoRatingListener implements RatingBar.OnRatingBarChangeListener {

    final PublicScenicSendCommentActivity activity;

    OptionTwoRatingListener(PublicScenicSendCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // Doubling turns stars into a score twice as large, so 4 stars stores 8.0; fromUser is
        // ignored, so programmatic changes store too.
        activity.requestData.option2 = rating * 2;
    }
}
