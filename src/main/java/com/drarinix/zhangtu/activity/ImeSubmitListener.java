/*
 * Editor-action listener that turns the keyboard's send action into a comment submission.
 */
package com.drarinix.zhangtu.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * 发表景点评论提交回调
 */
class ImeSubmitListener implements TextView.OnEditorActionListener {

    final PublicScenicSendCommentActivity activity;

    ImeSubmitListener(PublicScenicSendCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int keyCode, KeyEvent event) {
        // Only IME_ACTION_SEND submits and is consumed; any other action returns false so the view
        // keeps its default handling.
        if (keyCode == EditorInfo.IME_ACTION_SEND) {
            activity.submitComment();
            return true;
        }
        return false;
    }
}
