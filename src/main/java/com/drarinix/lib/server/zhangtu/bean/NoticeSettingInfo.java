/*
 * Seven string settings whose JSON keys are the field names as written.
 */
package com.drarinix.lib.server.zhangtu.bean;

public class NoticeSettingInfo implements DataEntity {

    public String comment;

    public String dolike;

    public String share;

    public String is_close;

    public String invite_trip;

    public String friend_join;

    public String friend_doing;

}
