/*
 * Message item that carries only an image URL string.
 */
package com.drarinix.zhangtu.bean;

/**
 * 消息实体
 */

public class MsgNews {
    public String img_url;
}
