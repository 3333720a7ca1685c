/*
 * Sends the comment through the activity when the keyboard's send action fires. It returns false
 * in every case, so default editor handling still runs.
 */
package com.drarinix.zhangtu.activity.trip;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class CommentEditorActionListener implements TextView.OnEditorActionListener {

    final TripOrRecordCommentActivity activity;

    CommentEditorActionListener(TripOrRecordCommentActivity activity) {

        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEND){
            activity.sendComment();
        }
        return false;
    }
}
