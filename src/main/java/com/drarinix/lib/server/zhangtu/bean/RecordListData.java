/*
 * One page of records plus the next page number; the Record type here is the one imported from
 * com.drarinix.zhangtu.bean.
 */
package com.drarinix.lib.server.zhangtu.bean;

import com.drarinix.zhangtu.bean.Record;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class RecordListData implements DataEntity {
    @SerializedName("list") public ArrayList<Record> list;
    @SerializedName("nextpage") public int nextpage;
}
