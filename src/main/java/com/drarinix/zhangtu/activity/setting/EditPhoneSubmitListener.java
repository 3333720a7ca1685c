/*
 * Click listener that asks the phone editing activity to submit the phone number when its view is
 * tapped.
 */
package com.drarinix.zhangtu.activity.setting;

import android.view.View;

class EditPhoneSubmitListener implements View.OnClickListener {
	final SettingEditPhoneActivity activity;

	EditPhoneSubmitListener(SettingEditPhoneActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.submitPhone();
	}

}
