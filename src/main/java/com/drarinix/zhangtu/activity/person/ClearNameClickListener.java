/*
 * Empties the phone-number field and tells the listener, when one is set, to disable the next-step
 * button.
 */
package com.drarinix.zhangtu.activity.person;

import android.view.View;

class ClearNameClickListener implements View.OnClickListener {

	final UserCheckCodeView view;

	ClearNameClickListener(UserCheckCodeView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		view.nameEdit.setText("");
		if (view.listener != null) {
			view.listener.disenableNextStepButton();
		}

	}

}
