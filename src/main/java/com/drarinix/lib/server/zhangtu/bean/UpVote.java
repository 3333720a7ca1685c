package com.drarinix.lib.server.zhangtu.bean;

import com.google.gson.a.c;

import java.util.List;

/**
 * 点赞的值
 */
public class UpVote implements DataEntity {
    /**
     * upVote and lastUpVote default to 0, and userList stays null until set because no empty list
     * is created.
     */
    @c(a = "upvote")
    public int upVote;
    @c(a = "last_upvote")
    public int lastUpVote;
    @c(a = "userlist")
    public List<User> userList;
}
