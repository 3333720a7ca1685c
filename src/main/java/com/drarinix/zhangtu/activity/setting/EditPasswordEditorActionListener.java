/*
 * Lets the keyboard's Done action submit the password the same way the submit button does.
 */
package com.drarinix.zhangtu.activity.setting;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class EditPasswordEditorActionListener implements TextView.OnEditorActionListener {
	final SettingEditPasswordActivity activity;

	EditPasswordEditorActionListener(SettingEditPasswordActivity activity) {
		this.activity = activity;
	}

	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			activity.submitPassword();
		}
		// Returning false leaves the event unconsumed, so the editor's default handling for the
		// action still runs.
		return false;
	}

}
