package com.drarinix.zhangtu.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows the number of characters typed into the comment.
 */
class ContentWatcher implements TextWatcher {
    final PublicScenicSendCommentActivity activity;

    ContentWatcher(PublicScenicSendCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.wordCountView.setText(String.valueOf(s.length()));
    }
}
