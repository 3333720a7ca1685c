/*
 * Gson target for a trip with its records: the trip under info, the records under list, and the
 * nextpage value.
 */
package com.drarinix.lib.server.zhangtu.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TripRecordListData implements DataEntity {
    @SerializedName("info")
    public Trip info;
    @SerializedName("list")
    public List<Record> list;
    @SerializedName("nextpage")
    public int nextpage;
}
