/*
 * Click listener that passes the name field's current text, exactly as typed, to the activity's
 * nickname update.
 */
package com.drarinix.zhangtu.activity.setting;

import android.view.View;

class EditNameSubmitListener implements View.OnClickListener {
	final SettingEditNameActivity activity;

	EditNameSubmitListener(SettingEditNameActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.updateNickname(activity.nameEdit.getText().toString());
	}

}
