package com.drarinix.zhangtu.presenter;

/**
 * Sends a verification code and reports whether a send is in flight.
 */
public interface PhoneVerifyPresenter {
    /** 获取验证码
     * @param phone 手机号码
     * @param viewType 界面类型
     */
    void sendCode(String phone, int viewType);

    /** 发送中
     */
    boolean isSending();

    /** 取消请求
     */
    void cancelRequest();
}
