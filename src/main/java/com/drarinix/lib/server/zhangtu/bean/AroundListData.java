/*
 * Nearby results split into two JSON arrays, poi_list as Poi and scenic_list as Scenic, and either
 * stays null when its key is absent.
 */
package com.drarinix.lib.server.zhangtu.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AroundListData implements DataEntity {

    @SerializedName("poi_list")
    public List<Poi> poiList;

    @SerializedName("scenic_list")
    public List<Scenic> scenicList;

}
