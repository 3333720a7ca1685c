/*
 * One page of CalendarImg items, where nextpage is an int that Gson leaves at 0 when the key is
 * absent.
 */
package com.drarinix.lib.server.zhangtu.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CalendarImgListData implements DataEntity {

    @SerializedName("nextpage")
    public int nextpage;

    @SerializedName("list")
    public List<CalendarImg> list;

}
