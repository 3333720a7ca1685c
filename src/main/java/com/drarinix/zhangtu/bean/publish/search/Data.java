package com.drarinix.zhangtu.bean.publish.search;

import com.google.gson.a.a_2;
import com.google.gson.a.b;

import java.util.ArrayList;
import java.util.List;

/**
 * All three lists start empty rather than null, but the setters replace them with any value, null
 * included. ScenicList here is the search package class, not the around one.
 */
public class Data {
    @a_2
    @b(a = "area_list")
    private List<AreaList> areaList = new ArrayList<>();

    @a_2
    @b(a = "scenic_list")
    private List<ScenicList> scenicList = new ArrayList<>();

    @a_2
    @b(a = "poi_list")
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
