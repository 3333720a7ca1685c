/*
 * Gson model of a search result body grouping area, scenic and POI matches, each in its own list
 * with a getter and setter. POIs use SearchPoiList from the shared search package and scenic
 * entries use this package's own ScenicList.
 */
package com.drarinix.zhangtu.bean.publish.search;

import com.drarinix.zhangtu.bean.search.SearchPoiList;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Data {
    /**
     * All three lists start empty, so a key missing from the JSON leaves an empty list rather than
     * null.
     */
    @Expose
    @SerializedName("area_list")
    private List<AreaList> areaList = new ArrayList<>();

    @Expose
    @SerializedName("scenic_list")
    private List<ScenicList> scenicList = new ArrayList<>();

    @Expose
    @SerializedName("poi_list")
    private List<SearchPoiList> poiList = new ArrayList<>();

    public List<AreaList> getAreaList() {
        return areaList;
    }

    public void setAreaList(List<AreaList> areaList) {
        this.areaList = areaList;
    }

    public List<ScenicList> getScenicList() {
        return scenicList;
    }

    public void setScenicList(List<ScenicList> scenicList) {
        this.scenicList = scenicList;
    }

    public List<SearchPoiList> getPoiList() {
        return poiList;
    }

    public void setPoiList(List<SearchPoiList> poiList) {
        this.poiList = poiList;
    }
}
