package com.drarinix.zhangtu.activity;

import com.drarinix.zhangtu.view.scenicandpoicomment.ScenicCommentInput;

/**
 * The input's send key publishes the comment.
 */
class PublicScenicCommentSendListener implements ScenicCommentInput.OnEditSendListener {
    final PublicScenicCommentActivity activity;

    PublicScenicCommentSendListener(PublicScenicCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEditSend() {
        activity.submitComment();
    }
}
