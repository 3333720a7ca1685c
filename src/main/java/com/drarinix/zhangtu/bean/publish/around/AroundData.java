package com.drarinix.zhangtu.bean.publish.around;

import com.google.gson.a.a_2;
import com.google.gson.a.b;

import java.util.ArrayList;
import java.util.List;

/**
 * Both lists start empty rather than null. The setters store whatever is passed, including null,
 * so callers of the getters cannot rely on a non-null list after a set.
 */
public class AroundData {
    @a_2
    @b(a = "scenic_list")
    private List<ScenicList> scenicList = new ArrayList<>();
    @a_2
    @b(a = "poi_list")
    private List<AroundPoiList> poiList = new ArrayList<>();

    public List<ScenicList> getScenicList() {
        return scenicList;
    }

    public void setScenicList(List<ScenicList> scenicList) {
        this.scenicList = scenicList;
    }

    public List<AroundPoiList> getPoiList() {
        return poiList;
    }

    public void setPoiList(List<AroundPoiList> poiList) {
        this.poiList = poiList;
    }
}
