/*
 * Minimal POI reference holding only the id and name from poi_id and poi_name.
 */
package com.drarinix.lib.server.zhangtu.bean;

import com.google.gson.annotations.SerializedName;

public class RelationPoi implements DataEntity {
    @SerializedName("poi_id") public String poiId;
    @SerializedName("poi_name") public String poiName;
}
