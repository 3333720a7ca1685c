/*
 * Puts LoginActivity's login button in its disabled state: selected and not clickable.
 */
package com.drarinix.zhangtu.activity.person;

class DisableLoginActivityButtonTask implements Runnable {

	final LoginActivity activity;

	DisableLoginActivityButtonTask(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.loginButton.setSelected(true);
		activity.loginButton.setClickable(false);
	}

}
