/*
 * Gson target for like data: the current and last upvote counts and the users listed under
 * userlist.
 */
package com.drarinix.lib.server.zhangtu.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 点赞的值
 */
public class UpVote implements DataEntity {
    @SerializedName("upvote")
    public int upVote;
    @SerializedName("last_upvote")
    public int lastUpVote;
    @SerializedName("userlist")
    public List<User> userList;
}
