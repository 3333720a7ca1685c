package com.drarinix.lib.server.zhangtu.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Plain Serializable bounding box; a missing key leaves that bound at 0.0.
 */
public class ScenicRange implements Serializable {

    // South, west, north and east bounds of the area.
    @SerializedName("s") public double s;
    @SerializedName("w") public double w;
    @SerializedName("n") public double n;
    @SerializedName("e") public double e;


}
