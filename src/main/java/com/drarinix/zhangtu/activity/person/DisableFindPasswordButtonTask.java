/*
 * Puts FindPasswordActivity's next-step button in its disabled state: selected and not clickable.
 */
package com.drarinix.zhangtu.activity.person;

class DisableFindPasswordButtonTask implements Runnable {

	final FindPasswordActivity activity;

	DisableFindPasswordButtonTask(FindPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.nextStepButton.setSelected(true);
		activity.nextStepButton.setClickable(false);
	}

}
