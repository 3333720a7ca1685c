/*
 * Version update info from the server: download URL, ver_sn, ver_code, a message and a
 * forced-upgrade flag; toString prints all of these.
 */
package com.drarinix.zhangtu.bean;

/**
 * 版本更新实体
 */
public class Update {
    public String app_url;
    public String ver_sn;
    public String message;
    public int ver_code;
    public int is_must_upgrade;

    @Override
    public String toString() {
        return "Update{" + "app_url='" + app_url + '\'' + ", ver_sn='" + ver_sn + '\'' + ", message='" + message + '\'' + ", ver_code=" + ver_code + ", is_must_upgrade=" + is_must_upgrade + '}';
    }
}
