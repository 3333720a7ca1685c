package com.drarinix.zhangtu.activity.setting;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Counts down the characters left out of maxLength as the description is edited.
 */
class EditIntroTextWatcher implements TextWatcher {

    final SettingEditIntroActivity activity;

    EditIntroTextWatcher(SettingEditIntroActivity activity) {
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
        activity.countText.setText(String.valueOf(activity.maxLength - s.length()));
    }

}
