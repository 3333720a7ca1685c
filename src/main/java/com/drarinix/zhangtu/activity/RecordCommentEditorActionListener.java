package com.drarinix.zhangtu.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * The keyboard's send key sends the comment.
 */
class RecordCommentEditorActionListener implements TextView.OnEditorActionListener {
    final RecordCommentActivity activity;

    RecordCommentEditorActionListener(RecordCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            activity.sendComment();
            return true;
        }
        return false;
    }
}
