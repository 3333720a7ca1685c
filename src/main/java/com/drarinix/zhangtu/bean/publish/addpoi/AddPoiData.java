package com.drarinix.zhangtu.bean.publish.addpoi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * add_poi 接口的data属性
 */

public class AddPoiData {

    //添加POI接口返回poi_id
    @Expose
    @SerializedName("poi_id")
    public int poi_id;

    //添加POI接口返回is_ac
    @Expose
    @SerializedName("is_ac")
    public int is_ac;
}
