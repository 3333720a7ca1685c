/*
 * BaseView plus enabling the register button and closing with a boolean result.
 */
package com.drarinix.zhangtu.contract;

public interface RegisterView extends BaseView{
    void enableRegisterButton();
    void finshSelf(boolean data);
}
