/*
 * Makes the get-code button unclickable so it cannot fire twice, then sends the typed phone number
 * and the view's operationType to the presenter.
 */
package com.drarinix.zhangtu.activity.person;

import android.view.View;

class GetCodeClickListener implements View.OnClickListener {

	final UserCheckCodeView view;

	GetCodeClickListener(UserCheckCodeView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		view.getCodeButton.setClickable(false);
		String phoneNumber = view.nameEdit.getText().toString();
		view.presenter.sendCode(phoneNumber, view.operationType);
	}

}
