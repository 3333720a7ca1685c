package com.drarinix.zhangtu.bean;

import android.net.Uri;

/**
 * 聊天数据对象
 */
public class ChatMsg {

    /**
     * 聊天文字来源
     */
    public From from;
    /**
     * 聊天展示的类型
     */
    public Type type;
    /**
     * 聊天的文字内容
     */
    public String msg;
    /**
     * 图片Uri
     */
    public Uri picUri;
    /**
     * 时间
     */
    public long time;

    /**
     * Plain holder. Nothing checks that picUri is set for PIC or that msg is set for MSG.
     */
    public String userName;

    public CngLocation location;

    /**
     * 聊天文字来源
     */
    public enum From {
        SEND, /** 发送 */
        RECEIVE /** 接收 */
    }

    /**
     * 聊天展示的类型
     */
    public enum Type {
        MSG, /** 消息 */
        PIC   /** 图片展示 */
    }
}
