package com.drarinix.zhangtu.activity.setting;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows how many characters are left out of maxLength as the feedback is typed.
 */
class FeedbackTextWatcher implements TextWatcher {

    final SettingFeedbackActivity activity;

    FeedbackTextWatcher(SettingFeedbackActivity activity) {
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
        activity.numView.setText(String.valueOf(activity.maxLength - s.length()));
    }

}
