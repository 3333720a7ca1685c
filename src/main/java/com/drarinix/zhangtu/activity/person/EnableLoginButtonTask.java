/*
 * Puts the dialog's login button in its enabled state: not selected and clickable again.
 */
package com.drarinix.zhangtu.activity.person;

class EnableLoginButtonTask implements Runnable {

	final CngLoginDialog dialog;

	EnableLoginButtonTask(CngLoginDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void run() {
		dialog.loginButton.setSelected(false);
		dialog.loginButton.setClickable(true);
	}

}
