package com.drarinix.zhangtu.activity;

import android.view.View;

/**
 * The tool bar's right button publishes the comment.
 */
class PublicCommentRightListener implements View.OnClickListener {
    final PublicPoiCommentActivity activity;

    PublicCommentRightListener(PublicPoiCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitComment();
    }
}
