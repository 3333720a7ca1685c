/*
 * Closes the message settings screen when the attached view is clicked, by finishing the activity
 * it holds.
 */
package com.drarinix.zhangtu.activity.setting;

import android.view.View;

class MessageCloseClickListener implements View.OnClickListener {

	final SettingMessageActivity activity;
	
	MessageCloseClickListener(SettingMessageActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
	
}
