/*
 * Region list paired with a version string, read from the JSON keys version and list.
 */
package com.drarinix.lib.server.zhangtu.bean;

import com.drarinix.zhangtu.bean.db.Region;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RegionListData implements DataEntity {
    @SerializedName("version") public String version;
    @SerializedName("list") public List<Region> list;
}
