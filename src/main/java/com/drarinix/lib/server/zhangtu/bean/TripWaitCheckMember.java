/*
 * Gson-mapped trip member awaiting review that extends BaseTripMember with the JSON keys uid,
 * username, avatar, gender, data_id, reason, status and type, all held as strings.
 */
package com.drarinix.lib.server.zhangtu.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 等待审核的人,要比普通人多几个字段
 */
public class TripWaitCheckMember extends BaseTripMember {
    @SerializedName("uid")
    public String uid;
    @SerializedName("username")
    public String username;
    @SerializedName("avatar")
    public String avatar;
    @SerializedName("gender")
    public String gender;
    @SerializedName("data_id")
    public String dataId;
    @SerializedName("reason")
    public String reason;
    @SerializedName("status")
    public String status;
    @SerializedName("type")
    public String type;
}
