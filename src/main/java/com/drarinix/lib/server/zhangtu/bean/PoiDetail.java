/*
 * POI details with route POIs, pictures and hot comments. hasComment is true only for a non-null,
 * non-empty hotComment list.
 */
package com.drarinix.lib.server.zhangtu.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PoiDetail implements DataEntity {

    @SerializedName("poi_info")
    public Poi poiInfo;

    @SerializedName("way_poi")
    public List<Poi> wayPoi;

    @SerializedName("pics")
    public List<Pic> pics;

    @SerializedName("hot_comment")
    public List<Comment> hotComment;


    public boolean hasComment() {
        return hotComment != null && hotComment.size() > 0;
    }
}
