/*
 * Destination list for a trip plus an is_members flag from the same response.
 */
package com.drarinix.lib.server.zhangtu.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TripDestinationListData implements DataEntity {
    @SerializedName("is_members") public int isMembers;
    @SerializedName("list")public List<TripDestination> list;
}
