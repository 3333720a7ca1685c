/*
 * Submits the login dialog when the keyboard's send action is pressed, disabling the login button
 * first, just as a tap on that button does.
 */
package com.drarinix.zhangtu.activity.person;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class LoginEditorActionListener implements TextView.OnEditorActionListener {

	final CngLoginDialog dialog;

	LoginEditorActionListener(CngLoginDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		boolean result = false;
		if (actionId == EditorInfo.IME_ACTION_SEND) {
			dialog.disableLoginButton();
			dialog.loginListener.loginWithCng(dialog.nameEdit.getText()
					.toString(), dialog.passwordEdit.getText().toString(),
					dialog.rememberPassword);
			// Returning true marks the send action as handled; other actions return false, so
			// their default handling still runs.
			result = true;
		}
		return result;
	}

}
