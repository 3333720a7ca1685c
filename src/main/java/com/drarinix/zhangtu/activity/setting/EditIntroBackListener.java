/*
 * Click listener that finishes the intro editing activity it holds, closing that screen.
 */
package com.drarinix.zhangtu.activity.setting;

import android.view.View;

class EditIntroBackListener implements View.OnClickListener {
	final SettingEditIntroActivity activity;

	EditIntroBackListener(SettingEditIntroActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.finish();
	}

}
