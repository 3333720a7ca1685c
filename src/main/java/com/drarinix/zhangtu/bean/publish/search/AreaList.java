package com.drarinix.zhangtu.bean.publish.search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One region (city or district) found by a search.
 */
public class AreaList {
    @Expose
    @SerializedName("region_id")
    private String regionId;

    @Expose
    @SerializedName("region_name")
    private String regionName;

    @Expose
    @SerializedName("upid")
    private String upid;

    @Expose
    @SerializedName("level")
    private String level;

    public String getRegionId() {
        return regionId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public String getUpid() {
        return upid;
    }

    public void setUpid(String upid) {
        this.upid = upid;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }
}
