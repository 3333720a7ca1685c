package com.drarinix.zhangtu.fragment.publish;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the counter of PublishCommentFragment at the characters left out of 500 while the user
 * types.
 */
class CommentTextWatcher implements TextWatcher {

    final PublishCommentFragment fragment;

    CommentTextWatcher(PublishCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        fragment.maxInputText.setText(String.valueOf(500 - s.length()));
    }

}
