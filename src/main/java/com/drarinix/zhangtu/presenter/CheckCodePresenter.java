package com.drarinix.zhangtu.presenter;

/**
 * Verifies a code entered for a phone number or email.
 */
public interface CheckCodePresenter {
    /** 校验验证码
     * @param phone 手机号码
     * @param checkcode 验证码
     * @param viewType 类型
     */
    void verifyCode(String phone, String checkcode, int viewType);
}
