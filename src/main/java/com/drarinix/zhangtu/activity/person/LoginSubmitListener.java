/*
 * Handles the keyboard send action on LoginActivity: it disables the login button, then passes the
 * account and password to the presenter.
 */
package com.drarinix.zhangtu.activity.person;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class LoginSubmitListener implements TextView.OnEditorActionListener {

	final LoginActivity activity;

	LoginSubmitListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_SEND) {
			activity.disEnableLoginButton();
			activity.presenter.login( activity.accountEditText
					.getText().toString(), activity.passwordEditText.getText()
					.toString());
		}
		// Returns false even after submitting, so the action is never reported as consumed and its
		// default handling still runs.
		return false;
	}

}
