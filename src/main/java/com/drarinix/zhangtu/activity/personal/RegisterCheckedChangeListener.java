package com.drarinix.zhangtu.activity.personal;

import android.view.View;
import android.widget.RadioGroup;

import com.drarinix.zhangtu.R;

/**
 * Shows the phone input when the phone button is checked, else the email input.
 */
class RegisterCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
    final RegisterActivity activity;

    RegisterCheckedChangeListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        boolean phone = checkedId == R.id.radioButton_phone;
        activity.layout_phone.setVisibility(phone ? View.VISIBLE : View.GONE);
        activity.layout_email.setVisibility(phone ? View.GONE : View.VISIBLE);
    }
}
