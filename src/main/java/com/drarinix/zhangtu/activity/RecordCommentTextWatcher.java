package com.drarinix.zhangtu.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows how many characters the comment has as it is typed.
 */
class RecordCommentTextWatcher implements TextWatcher {
    final RecordCommentActivity activity;

    RecordCommentTextWatcher(RecordCommentActivity activity) {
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
        activity.textview_num.setText(String.valueOf(s.length()));
    }
}
