/*
 * Stores the given BasicView and adds no behaviour beyond implementing the empty
 * PasswordPresenter2 contract.
 */
package com.drarinix.zhangtu.presenter;

import com.drarinix.zhangtu.contract.BasicView;

/**
 * Desc: 密码实现
 */

public class PasswordPresenterImpl2 implements PasswordPresenter2 {
    private BasicView view;
    public PasswordPresenterImpl2(BasicView view) {
        this.view = view;
    }
}
