/*
 * Wraps the poi_list array as Poi items.
 */
package com.drarinix.lib.server.zhangtu.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PoiListData implements DataEntity {

    @SerializedName("poi_list")
    public List<Poi> poiList;
}
