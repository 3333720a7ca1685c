package com.drarinix.lib.server.zhangtu.bean;

import com.google.gson.a.c;

/**
 * 等待审核的人,要比普通人多几个字段
 */
public class TripWaitCheckMember extends BaseTripMember {
    /**
     * Every field here, status and type included, is a String, so compare these values as text,
     * not as numbers.
     */
    @c(a = "uid")
    public String uid;
    @c(a = "username")
    public String username;
    @c(a = "avatar")
    public String avatar;
    @c(a = "gender")
    public String gender;
    @c(a = "data_id")
    public String dataId;
    @c(a = "reason")
    public String reason;
    @c(a = "status")
    public String status;
    @c(a = "type")
    public String type;
}
