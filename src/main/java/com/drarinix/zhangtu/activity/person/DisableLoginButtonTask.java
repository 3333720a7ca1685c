/*
 * Puts the dialog's login button in its disabled state: selected and not clickable.
 */
package com.drarinix.zhangtu.activity.person;

class DisableLoginButtonTask implements Runnable {

	final CngLoginDialog dialog;

	DisableLoginButtonTask(CngLoginDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void run() {
		dialog.loginButton.setSelected(true);
		dialog.loginButton.setClickable(false);
	}

}
