/*
 * Click listener that finishes the notice mode activity it holds, closing that screen.
 */
package com.drarinix.zhangtu.activity.setting;

import android.view.View;

class EditMessageBackListener implements View.OnClickListener {
	final SettingEditMessageActivity activity;

	EditMessageBackListener(SettingEditMessageActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.finish();
	}

}
