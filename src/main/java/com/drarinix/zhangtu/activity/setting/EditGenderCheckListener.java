/*
 * On click, reads which gender radio button is checked and passes its code to the activity: male
 * gives "1", female "2" and unknown "0".
 */
package com.drarinix.zhangtu.activity.setting;

import android.view.View;

import com.drarinix.zhangtu.R;

class EditGenderCheckListener implements View.OnClickListener {
	final SettingEditGenderActivity activity;

	EditGenderCheckListener(SettingEditGenderActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		String gender;
		// With no button checked or an id outside these three, no case matches and no request is
		// made.
		switch (activity.genderGroup.getCheckedRadioButtonId()) {
		case R.id.radioButton_male:
			gender = "1";
			activity.changeGender(gender);
			break;
		case R.id.radioButton_female:
			gender = "2";
			activity.changeGender(gender);
			break;
		case R.id.radioButton_unknown:
			gender = "0";
			activity.changeGender(gender);
			break;
		}
	}
}
