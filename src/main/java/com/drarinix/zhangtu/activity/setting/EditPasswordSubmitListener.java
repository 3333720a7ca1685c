/*
 * Click listener that triggers the activity's password submit, the same path as the keyboard's
 * Done action.
 */
package com.drarinix.zhangtu.activity.setting;

import android.view.View;

class EditPasswordSubmitListener implements View.OnClickListener {
	final SettingEditPasswordActivity activity;

	EditPasswordSubmitListener(SettingEditPasswordActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.submitPassword();
	}

}
