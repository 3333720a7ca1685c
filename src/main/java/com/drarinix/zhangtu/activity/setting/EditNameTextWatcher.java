package com.drarinix.zhangtu.activity.setting;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/**
 * The clean icon shows only while the name field has text.
 */
class EditNameTextWatcher implements TextWatcher {

    final SettingEditNameActivity activity;

    EditNameTextWatcher(SettingEditNameActivity activity) {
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
        activity.cleanButton.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
    }

}
