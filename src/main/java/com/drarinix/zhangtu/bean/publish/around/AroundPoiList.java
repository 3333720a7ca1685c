package com.drarinix.zhangtu.bean.publish.around;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One point near the user. Every field stays null when its key is absent.
 */
public class AroundPoiList {
    @Expose
    @SerializedName("poi_id")
    private String poiId;

    @Expose
    @SerializedName("poi_name")
    private String poiName;

    @Expose
    @SerializedName("poi_tag_id")
    private String poiTagId;

    @Expose
    @SerializedName("poi_addr")
    private String poiAddr;

    @Expose
    @SerializedName("poi_lat")
    private String poiLat;

    @Expose
    @SerializedName("poi_lng")
    private String poiLng;

    public String getPoiId() {
        return poiId;
    }

    public void setPoiId(String poiId) {
        this.poiId = poiId;
    }

    public String getPoiName() {
        return poiName;
    }

    public void setPoiName(String poiName) {
        this.poiName = poiName;
    }

    public String getPoiTagId() {
        return poiTagId;
    }

    public void setPoiTagId(String poiTagId) {
        this.poiTagId = poiTagId;
    }

    public String getPoiAddr() {
        return poiAddr;
    }

    public void setPoiAddr(String poiAddr) {
        this.poiAddr = poiAddr;
    }

    public String getPoiLat() {
        return poiLat;
    }

    public void setPoiLat(String poiLat) {
        this.poiLat = poiLat;
    }

    public String getPoiLng() {
        return poiLng;
    }

    public void setPoiLng(String poiLng) {
        this.poiLng = poiLng;
    }
}
