package com.drarinix.zhangtu.activity;

import com.drarinix.zhangtu.view.scenicandpoicomment.ScenicCommentInput;

/**
 * The input's send key publishes the comment.
 */
class CommentSendListener implements ScenicCommentInput.OnEditSendListener {
    final PublicPoiCommentActivity activity;

    CommentSendListener(PublicPoiCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEditSend() {
        activity.submitComment();
    }
}
