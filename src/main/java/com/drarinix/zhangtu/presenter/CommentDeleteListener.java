/*
 * Confirm-button handler of the delete dialog, which starts the delete request for the comment it
 * was built with.
 */
package com.drarinix.zhangtu.presenter;

import android.content.DialogInterface;

import com.drarinix.zhangtu.bean.UserComment;
import com.drarinix.zhangtu.mode.PublishApi;
import com.drarinix.zhangtu.utils.SharedPreferencesUtil;

class CommentDeleteListener implements DialogInterface.OnClickListener {
    final ScenicCommentPresenterImpl presenter;
    final UserComment comment;

    CommentDeleteListener(ScenicCommentPresenterImpl presenter, UserComment comment) {
        this.presenter = presenter;
        this.comment = comment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Sends the signed-in uid with the comment's id. The callback is given this listener so it
        // can reach the presenter's view.
        PublishApi.deleteComment(SharedPreferencesUtil.getInstance().getUid(),
                comment.comment_id, "removesceniccomment", new CommentDeleteCallback(this));
    }
}
