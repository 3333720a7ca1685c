package com.drarinix.zhangtu.activity;

import android.view.View;

/**
 * The tool bar's right button publishes the comment.
 */
class PublicScenicCommentRightListener implements View.OnClickListener {
    final PublicScenicCommentActivity activity;

    PublicScenicCommentRightListener(PublicScenicCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitComment();
    }
}
