/*
 * Puts SetNewPasswordActivity's set button in its enabled state: not selected and clickable again.
 */
package com.drarinix.zhangtu.activity.person;

class EnableSetPasswordButtonTask implements Runnable {

	final SetNewPasswordActivity activity;

	EnableSetPasswordButtonTask(SetNewPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.setButton.setSelected(false);
		activity.setButton.setClickable(true);
	}

}
