/*
 * Click listener that finishes the name editing activity it holds, closing that screen.
 */
package com.drarinix.zhangtu.activity.setting;

import android.view.View;

class EditNameBackListener implements View.OnClickListener {
	final SettingEditNameActivity activity;

	EditNameBackListener(SettingEditNameActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.finish();
	}

}
