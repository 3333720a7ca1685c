/*
 * Search results grouped into hot cities, hot scenic spots, matching areas, scenic spots and POIs,
 * each read from its own JSON list.
 */
package com.drarinix.lib.server.zhangtu.bean;

import com.drarinix.zhangtu.bean.db.Region;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchListData implements DataEntity {
    @SerializedName("hot_city") public List<Region> hotCity;
    @SerializedName("hot_scenic") public List<Scenic> hotScenic;
    @SerializedName("area_list") public List<Region> areaList;
    @SerializedName("scenic_list") public List<Scenic> scenicList;
    @SerializedName("poi_list") public List<Poi> poiList;
}
