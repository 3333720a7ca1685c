/*
 * BaseView plus closing with a boolean result and enabling the login button.
 */
package com.drarinix.zhangtu.contract;

public interface LoginView extends BaseView {
    void finshSelf(boolean data);
    void enableLoginButton();
}
