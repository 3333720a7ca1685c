/*
 * Click listener that finishes the gender editing activity it holds, closing that screen.
 */
package com.drarinix.zhangtu.activity.setting;

import android.view.View;

class EditGenderBackListener implements View.OnClickListener {
	final SettingEditGenderActivity activity;

	EditGenderBackListener(SettingEditGenderActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.finish();
	}

}
