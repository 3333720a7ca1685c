package com.drarinix.zhangtu.activity.personal;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * The keyboard's send action on the password field submits name and password, as the login button
 * does.
 */
class PasswordEditorActionListener implements TextView.OnEditorActionListener {
    final LoginActivity activity;

    PasswordEditorActionListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            activity.presenter.login(activity.edittext_login_name.getText().toString(),
                    activity.edittext_login_password.getText().toString());
        }
        return false;
    }
}
