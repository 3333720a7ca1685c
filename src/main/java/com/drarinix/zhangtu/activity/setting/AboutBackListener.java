/*
 * Click listener that closes the about screen it was built for by finishing that activity.
 */
package com.drarinix.zhangtu.activity.setting;

import android.view.View;

class AboutBackListener implements View.OnClickListener {
	final SettingAboutActivity activity;

	AboutBackListener(SettingAboutActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.finish();
	}

}
