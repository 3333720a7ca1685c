/*
 * Notification settings, one string flag per event kind, such as sharing, comments, likes and trip
 * invitations.
 */
package com.drarinix.zhangtu.bean;

public class NoticeSettingInfo {
    public String share;
    public String friend_join;
    public String is_close;
    public String comment;
    public String dolike;
    public String friend_doing;
    public String invite_trip;
}
