package com.drarinix.zhangtu.activity.person;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Attached to the code field. Next step is enabled only when both the name and the code have text;
 * the clear icon is left to CheckCodeNameWatcher.
 */
class CheckCodeWatcher implements TextWatcher {

	final UserCheckCodeView view;

	CheckCodeWatcher(UserCheckCodeView view) {
		this.view = view;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (view.listener == null) {
			return;
		}
		if (!TextUtils.isEmpty(view.nameEdit.getText().toString())
				&& !TextUtils.isEmpty(view.checkCodeEdit.getText().toString())) {
			view.listener.enableNextStepButton();
		} else {
			view.listener.disenableNextStepButton();
		}
	}
}
