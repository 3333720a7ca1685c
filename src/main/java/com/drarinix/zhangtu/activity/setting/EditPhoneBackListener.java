/*
 * Click listener that finishes the phone editing activity it holds, closing that screen.
 */
package com.drarinix.zhangtu.activity.setting;

import android.view.View;

class EditPhoneBackListener implements View.OnClickListener {
	final SettingEditPhoneActivity activity;

	EditPhoneBackListener(SettingEditPhoneActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.finish();
	}

}
