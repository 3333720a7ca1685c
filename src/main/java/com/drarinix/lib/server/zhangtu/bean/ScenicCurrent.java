/*
 * Status code plus the current Scenic, read from status and scenic_info.
 */
package com.drarinix.lib.server.zhangtu.bean;

import com.google.gson.annotations.SerializedName;

public class ScenicCurrent implements DataEntity {
    @SerializedName("status")
    public int status;
    @SerializedName("scenic_info")
    public Scenic scenicInfo;
}
