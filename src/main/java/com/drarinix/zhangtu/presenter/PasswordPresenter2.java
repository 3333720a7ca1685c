/*
 * Declares no methods; PasswordPresenterImpl2 implements it and holds only a view.
 */
package com.drarinix.zhangtu.presenter;

public interface PasswordPresenter2 {
}
