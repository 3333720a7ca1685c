/*
 * Puts RegisterActivity's register button in its enabled state: not selected and clickable again.
 */
package com.drarinix.zhangtu.activity.person;

class EnableRegisterButtonTask implements Runnable {

	final RegisterActivity activity;

	EnableRegisterButtonTask(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.registerButton.setSelected(false);
		activity.registerButton.setClickable(true);

	}

}
