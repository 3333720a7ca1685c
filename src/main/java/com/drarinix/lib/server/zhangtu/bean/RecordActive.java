/*
 * Gson model of an activity attached to a record: its name, short code and link, plus an
 * isSelected flag that has no @SerializedName.
 */
package com.drarinix.lib.server.zhangtu.bean;

import com.google.gson.annotations.SerializedName;

public class RecordActive implements DataEntity {
    private static final long serialVersionUID = -866324759352459117L;
    @SerializedName("activity_name") public String activity_name; // "旅行豆",
    @SerializedName("activity_sn") public String activity_sn; // "travelbean",
    @SerializedName("activity_url") public String activity_url;
    public boolean isSelected;
}
