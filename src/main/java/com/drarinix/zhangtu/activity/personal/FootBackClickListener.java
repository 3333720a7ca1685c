package com.drarinix.zhangtu.activity.personal;

import android.view.View;

/**
 * Toolbar back button of the footprint map: closes the screen.
 */
class FootBackClickListener implements View.OnClickListener {
	final PersonalFootActivity activity;

	FootBackClickListener(PersonalFootActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
