/*
 * Editor-action listener for the comment screen that consumes only IME_ACTION_UNSPECIFIED and
 * never touches the activity it holds.
 */
package com.drarinix.zhangtu.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * 发表景点评论编辑回调
 */
class EditorNoopListener implements TextView.OnEditorActionListener {

    final PublicScenicSendCommentActivity activity;

    EditorNoopListener(PublicScenicSendCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int keyCode, KeyEvent event) {
        // Returning true swallows the unspecified action (value 0), so the view applies no default
        // handling; every other action returns false.
        if (keyCode == EditorInfo.IME_ACTION_UNSPECIFIED)
            return true;
        return false;
    }
}
