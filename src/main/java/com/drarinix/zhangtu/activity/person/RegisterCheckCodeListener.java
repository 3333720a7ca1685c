/*
 * Adapts UserCheckCodeView callbacks to RegisterActivity. Next-step changes are stored in the
 * activity's agreed flag and followed by isShowRegisterButton. Dialog and toast requests are
 * wrapped in tasks and passed to runOnUiThread, so these callbacks may arrive from any thread.
 */
package com.drarinix.zhangtu.activity.person;

class RegisterCheckCodeListener implements UserCheckCodeView.CheckCodeListener {

	final RegisterActivity activity;

	RegisterCheckCodeListener(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void enableNextStepButton() {
		activity.agreed = true;
		activity.isShowRegisterButton();
	}

	@Override
	public void disenableNextStepButton() {
		activity.agreed = false;
		activity.isShowRegisterButton();
	}

	@Override
	public void showLoaddingDialog() {
		activity.runOnUiThread(new ShowLoadingDialogTask(this));
	}

	@Override
	public void hideLoaddingDialog() {
		activity.runOnUiThread(new HideLoadingDialogTask(this));
	}

	@Override
	public void showToastMessage(String message, int type) {
		activity.runOnUiThread(new CheckCodeToastTask(this, message, type));
	}

}
