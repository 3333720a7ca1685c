package com.drarinix.zhangtu.activity.person;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/**
 * Attached to the email field of the email registration mode. The clear icon follows the field,
 * and every change re-checks the register button.
 */
class EmailNameTextWatcher implements TextWatcher {

    final RegisterActivity activity;

    EmailNameTextWatcher(RegisterActivity activity) {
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
        if (!TextUtils.isEmpty(activity.emailNameEditText.getText().toString())) {
            activity.deleteEmailImageView.setVisibility(View.VISIBLE);
        } else {
            activity.deleteEmailImageView.setVisibility(View.GONE);
        }
        activity.isShowRegisterButton();
    }
}
