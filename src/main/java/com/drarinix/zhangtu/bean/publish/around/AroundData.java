/*
 * Gson model of a nearby lookup result holding scenic spots under scenic_list and POIs under
 * poi_list.
 */
package com.drarinix.zhangtu.bean.publish.around;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class AroundData {
    /**
     * Lists start empty, so the getters return a non-null list when a key is absent from the JSON;
     * an explicit JSON null or a null setter argument still leaves null.
     */
    @Expose
    @SerializedName("scenic_list")
    private List<ScenicList> scenicList = new ArrayList<>();
    @Expose
    @SerializedName("poi_list")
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
