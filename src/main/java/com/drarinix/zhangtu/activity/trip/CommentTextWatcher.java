package com.drarinix.zhangtu.activity.trip;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows how many characters the comment has as it is typed.
 */
class CommentTextWatcher implements TextWatcher {

    final TripOrRecordCommentActivity activity;

    CommentTextWatcher(TripOrRecordCommentActivity activity) {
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
        activity.numText.setText(String.valueOf(s.length()));
    }
}
