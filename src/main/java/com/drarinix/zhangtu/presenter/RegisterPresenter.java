/*
 * Registration entry points, with and without a verification code; both take the password twice so
 * the two entries can be compared.
 */
package com.drarinix.zhangtu.presenter;

public interface RegisterPresenter {
    public void registerByPhoneAndNickname(String phone, String verifyCode, String nickname,
                                           String password, String repassword);
    public void registerByPhone(String phone, String nickname, String password, String repassword);
}
