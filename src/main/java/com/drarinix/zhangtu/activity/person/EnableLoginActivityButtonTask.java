/*
 * Puts LoginActivity's login button in its enabled state: not selected and clickable again.
 */
package com.drarinix.zhangtu.activity.person;

class EnableLoginActivityButtonTask implements Runnable {

	final LoginActivity activity;

	EnableLoginActivityButtonTask(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.loginButton.setSelected(false);
		activity.loginButton.setClickable(true);
	}

}
