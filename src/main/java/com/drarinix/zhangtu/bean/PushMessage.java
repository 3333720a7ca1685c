package com.drarinix.zhangtu.bean;

/**
 * 推送消息实体类
 */

public class PushMessage {
    public String message;
    /**
     * Kept as a raw int; codes outside those listed are not filtered here.
     */
    public int msgtype; // 1:link网址、视频或其他  2:app跳转  3:纯显示

    //{"message":"zxzcxz","msgtype":3}
}
