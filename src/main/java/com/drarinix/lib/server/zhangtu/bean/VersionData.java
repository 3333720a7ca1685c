/*
 * Gson target for an app upgrade check, carrying the download URL, ver_sn, ver_code, the normal
 * and forced messages, and the is_must_upgrade flag as an int.
 */
package com.drarinix.lib.server.zhangtu.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 版本升级 数据
 */
public class VersionData implements DataEntity {

    @SerializedName("app_url")
    public String appUrl;
    @SerializedName("ver_sn")
    public String verSn;
    @SerializedName("ver_code")
    public int verCode;
    @SerializedName("message")
    public String message;
    @SerializedName("must_message")
    public String mustMessage;
    @SerializedName("is_must_upgrade")
    public int isMustUpgrade;

    /**
     * Lists all six fields on one line, with the int fields quoted like the strings; for example,
     * verCode prints as verCode='12'.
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
