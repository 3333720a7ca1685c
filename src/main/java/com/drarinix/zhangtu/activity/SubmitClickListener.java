/*
 * Click listener that submits the scenic-spot comment through the activity's submitComment.
 */
package com.drarinix.zhangtu.activity;

import android.view.View;

/**
 * 发表景点评论回调
 */
class SubmitClickListener implements View.OnClickListener {

    final PublicScenicSendCommentActivity activity;

    SubmitClickListener(PublicScenicSendCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitComment();
    }
}
