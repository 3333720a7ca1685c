package com.drarinix.lib.server.zhangtu.bean;

import com.google.gson.a.c;

/**
 * 版本升级 数据
 */
public class VersionData implements DataEntity {

    @c(a = "app_url")
    public String appUrl;
    @c(a = "ver_sn")
    public String verSn;
    @c(a = "ver_code")
    public int verCode;
    @c(a = "message")
    public String message;
    @c(a = "must_message")
    public String mustMessage;
    @c(a = "is_must_upgrade")
    public int isMustUpgrade;

    /**
     * Prints every field, with verCode and isMustUpgrade quoted like strings; a new field has to
     * be added here to show up.
     */
    @Override
    public String toString() {
        return "VersionData{" +
                "appUrl='" + appUrl + '\'' +
                ", verSn='" + verSn + '\'' +
                ", verCode='" + verCode + '\'' +
                ", message='" + message + '\'' +
                ", mustMessage='" + mustMessage + '\'' +
                ", isMustUpgrade='" + isMustUpgrade + '\'' +
                '}';
    }
}
