/*
 * Puts FindPasswordActivity's next-step button in its enabled state: not selected and clickable.
 */
package com.drarinix.zhangtu.activity.person;

class EnableFindPasswordButtonTask implements Runnable {

	final FindPasswordActivity activity;

	EnableFindPasswordButtonTask(FindPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.nextStepButton.setSelected(false);
		activity.nextStepButton.setClickable(true);
	}

}
