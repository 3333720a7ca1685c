/*
 * Private message item holding only a header image URL string.
 */
package com.drarinix.zhangtu.bean;

/**
 * 私信消息实体类
 */

public class PrivateMsg {
    public String header_url;
}
