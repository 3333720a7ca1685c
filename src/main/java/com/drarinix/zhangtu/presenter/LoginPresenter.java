/*
 * Contract for starting a login; PhoneLoginPresenter passes a phone and a password.
 */
package com.drarinix.zhangtu.presenter;

public interface LoginPresenter {
    void login(String number, String authcode);
}
