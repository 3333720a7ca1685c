/*
 * Puts SetNewPasswordActivity's set button in its disabled state: selected and not clickable.
 */
package com.drarinix.zhangtu.activity.person;

class DisableSetPasswordButtonTask implements Runnable {

	final SetNewPasswordActivity activity;

	DisableSetPasswordButtonTask(SetNewPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.setButton.setSelected(true);
		activity.setButton.setClickable(false);
	}

}
