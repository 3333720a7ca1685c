/*
 * BaseView plus enabling the next-step button and starting the password-change activity.
 */
package com.drarinix.zhangtu.contract;

public interface ModifyPasswordView extends BaseView {
    void enableNextStepButton();
    void StartModifyPasswordActivity();
}
