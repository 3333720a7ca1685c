/*
 * Declares the single password-setting action that a setup screen hands to its presenter.
 */
package com.drarinix.zhangtu.presenter;

public interface PasswordPresenter {

	void setPassword(String code, String userPwd, String password, String rpassword, int i);

}
