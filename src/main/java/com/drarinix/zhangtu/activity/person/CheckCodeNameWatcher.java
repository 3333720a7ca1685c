/*
 * Reacts to edits of the phone-number field in UserCheckCodeView: it shows the clear icon only
 * while that field has text, and it asks the view's listener to enable the next step only when
 * both the number and the check code are non-empty.
 */
package com.drarinix.zhangtu.activity.person;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class CheckCodeNameWatcher implements TextWatcher {

	final UserCheckCodeView view;

	CheckCodeNameWatcher(UserCheckCodeView view) {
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
		// Reads both fields from the view rather than from s, so the same rule applies whichever
		// edit triggered it; with no listener set, only the clear icon changes.
		if (!TextUtils.isEmpty(view.nameEdit.getText().toString())) {
			view.clearButton.setVisibility(View.VISIBLE);
			if (!TextUtils.isEmpty(view.checkCodeEdit.getText().toString())) {
				if (view.listener != null) {
					view.listener.enableNextStepButton();
				}
			} else {
				if (view.listener != null) {
					view.listener.disenableNextStepButton();
				}
			}
		} else {
			if (view.listener != null) {
				view.listener.disenableNextStepButton();
			}
			view.clearButton.setVisibility(View.GONE);
		}
	}

}
