package com.drarinix.lib.server.zhangtu.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A point of interest inside a scenic area, as sent by the server. Map lists send only the basic
 * fields; the detail request adds the description and the pictures.
 */
public class Poi implements BasePoi, DataEntity {

    private static final long serialVersionUID = -1406417417270577893L;
    @SerializedName("poi_id") public String poiId;
    @SerializedName("poi_name") public String poiName;
    @SerializedName("poi_tag_id") public String poiTagId; //类型ID
    @SerializedName("poi_addr") public String poiAddr;
    @SerializedName("poi_lat") public double poiLat;
    @SerializedName("poi_lng") public double poiLng;
    @SerializedName("poi_img") public String poiImg;
    @SerializedName("poi_imgs") public List<Pic> poiImgs;
    @SerializedName("poi_description") public String poiDescription;
    @SerializedName("poi_star") public String poiStar;
    @SerializedName("good_rate") public String goodRate;
    @SerializedName("comment_num") public int commentNum;
    @SerializedName("poi_share_url") public String poiShareUrl;
    @SerializedName("scenic_id") public String scenicId;
    @SerializedName("scenic_name") public String scenicName;
    @SerializedName("distance") public String distance;
    @SerializedName("fav_time") public String favTime;

    /**
     * True once the detail fields (description or pictures) have been loaded.
     */
    public boolean hasDetail() {
        return poiDescription != null || poiImgs != null;
    }

    @Override public String toString() {
        return "Poi{poiId='" + poiId + "', poiName='" + poiName + "'}";
    }
}
