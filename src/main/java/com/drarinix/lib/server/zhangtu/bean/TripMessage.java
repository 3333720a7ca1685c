/*
 * One trip message with its type, remark, linked data id, sender details and the Trip it concerns;
 * ctime is a long here, whereas Trip.ctime is a string.
 */
package com.drarinix.lib.server.zhangtu.bean;

import com.google.gson.annotations.SerializedName;

public class TripMessage {
    @SerializedName("msgid") public int msgid;
    @SerializedName("msg_type") public int msgType;
    @SerializedName("remark") public String remark;
    @SerializedName("data_id") public int dataId;
    @SerializedName("uid") public String uid;
    @SerializedName("ctime") public long ctime;
    @SerializedName("username") public String username;
    @SerializedName("avatar") public String avatar;
    @SerializedName("gender") public String gender;
    @SerializedName("trip") public Trip trip;
}
