package com.drarinix.zhangtu.bean.publish.addpoi;

import com.google.gson.a.a_2;
import com.google.gson.a.b;

/**
 * add_poi 接口的data属性
 */

public class AddPoiData {

    //添加POI接口返回poi_id
    @a_2
    @b(a = "poi_id")
    public int poi_id;

    //添加POI接口返回is_ac
    @a_2
    @b(a="is_ac")
    public int is_ac;
}
