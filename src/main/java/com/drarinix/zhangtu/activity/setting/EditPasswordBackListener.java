/*
 * Click listener that finishes the password editing activity it holds, closing that screen.
 */
package com.drarinix.zhangtu.activity.setting;

import android.view.View;

class EditPasswordBackListener implements View.OnClickListener {
	final SettingEditPasswordActivity activity;

	EditPasswordBackListener(SettingEditPasswordActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.finish();
	}

}
