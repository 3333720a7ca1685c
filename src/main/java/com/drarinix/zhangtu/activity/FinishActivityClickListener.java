/*
 * Click listener that closes the comment screen by calling finish on the activity it was built
 * with.
 */
package com.drarinix.zhangtu.activity;

import android.view.View;

/**
 * 发表景点评论finish
 */
class FinishActivityClickListener implements View.OnClickListener {

    final PublicScenicSendCommentActivity activity;

    FinishActivityClickListener(PublicScenicSendCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
