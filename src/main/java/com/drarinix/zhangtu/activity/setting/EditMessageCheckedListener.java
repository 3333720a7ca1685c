/*
 * Turns a new choice in the notice mode radio group into a result for the calling screen. When the
 * chosen code differs from the activity's isClose, it is returned as the "is_close" extra with
 * RESULT_OK and the screen finishes; picking the current mode leaves the screen open.
 */
package com.drarinix.zhangtu.activity.setting;

import android.app.Activity;
import android.content.Intent;
import android.widget.RadioGroup;

import com.drarinix.zhangtu.R;

class EditMessageCheckedListener implements RadioGroup.OnCheckedChangeListener {

	final SettingEditMessageActivity activity;

	EditMessageCheckedListener(SettingEditMessageActivity activity) {
		this.activity = activity;
	}

	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// "1": open, "2": open at night, "0": closed
		String is_close;
		if (checkedId == R.id.radioButton_open) {
			is_close = "1";
		} else if (checkedId == R.id.radioButton_open_night) {
			is_close = "2";
		} else {
			is_close = "0";
		}
		if (!is_close.equals(activity.isClose)) {
			Intent intent = new Intent();
			intent.putExtra("is_close", is_close);
			activity.setResult(Activity.RESULT_OK, intent);
			activity.finish();
		}

	}
}
