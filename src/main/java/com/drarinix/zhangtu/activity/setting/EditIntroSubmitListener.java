/*
 * Click listener that asks the intro editing activity to save the intro when its view is tapped.
 */
package com.drarinix.zhangtu.activity.setting;

import android.view.View;

class EditIntroSubmitListener implements View.OnClickListener {
	final SettingEditIntroActivity activity;

	EditIntroSubmitListener(SettingEditIntroActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.saveIntro();
	}

}
