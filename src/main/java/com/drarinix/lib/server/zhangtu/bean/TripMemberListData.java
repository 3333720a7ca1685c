/*
 * Trip members split into waitcheck_members and confirmed members, plus an is_members flag from
 * the same response.
 */
package com.drarinix.lib.server.zhangtu.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TripMemberListData implements DataEntity {
    @SerializedName("is_members") public int isMembers;
    @SerializedName("waitcheck_members") public List<TripWaitCheckMember> waitcheckMembers;
    @SerializedName("members") public List<TripMember> members;
}
