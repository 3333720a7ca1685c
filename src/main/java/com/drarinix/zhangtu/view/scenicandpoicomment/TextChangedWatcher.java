package com.drarinix.zhangtu.view.scenicandpoicomment;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows how many characters the comment has.
 */
class TextChangedWatcher implements TextWatcher {
    final ScenicCommentInput input;

    TextChangedWatcher(ScenicCommentInput input) {
        this.input = input;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        input.textview_num.setText(String.valueOf(s.length()));
    }
}
