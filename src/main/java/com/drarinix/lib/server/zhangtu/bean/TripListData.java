/*
 * Page of trips with the next page and an undo_msg_cnt string; Trip here is
 * com.drarinix.zhangtu.bean.trip.Trip, not this package's Trip.
 */
package com.drarinix.lib.server.zhangtu.bean;

import com.drarinix.zhangtu.bean.trip.Trip;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TripListData implements DataEntity {
    @SerializedName("nextpage") public int nextpage;
    @SerializedName("undo_msg_cnt") public String undoMsgCnt;
    @SerializedName("list") public List<Trip> list;
}
