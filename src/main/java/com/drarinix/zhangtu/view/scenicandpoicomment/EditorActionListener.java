package com.drarinix.zhangtu.view.scenicandpoicomment;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * The keyboard's send key sends the comment through the input's OnEditSendListener.
 */
class EditorActionListener implements TextView.OnEditorActionListener {
    final ScenicCommentInput input;

    EditorActionListener(ScenicCommentInput input) {
        this.input = input;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            if (input.listener != null) {
                input.listener.onEditSend();
            }
            return true;
        }
        return false;
    }
}
