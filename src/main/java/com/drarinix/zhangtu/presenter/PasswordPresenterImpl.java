/*
 * Checks that the two new-password entries match, then sends the set-password request with the
 * stored uid. PasswordCallback handles the reply.
 */
package com.drarinix.zhangtu.presenter;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.contract.SetupView;
import com.drarinix.zhangtu.mode.UserApi;
import com.drarinix.zhangtu.utils.SharedPreferencesUtil;

public class PasswordPresenterImpl implements PasswordPresenter {

	SetupView view;

	public PasswordPresenterImpl(SetupView view) {
		this.view = view;
	}

	@Override
	public void setPassword(String code, final String userPwd, final String password, String rpassword, final int i) {
		// equals is called on rpassword, so it must not be null. A mismatch re-enables the button,
		// shows a toast and sends nothing.
		if (!rpassword.equals(password)) {
			view.enableSetButton();
			view.showToastMessage(view.getUIContext().getString(R.string.str_password_ok_modify), 3);
		} else {
			UserApi.setPassword(code, SharedPreferencesUtil.getInstance().getUid(), userPwd, password, i, "setpassword", new PasswordCallback(this));
		}
	}

}
