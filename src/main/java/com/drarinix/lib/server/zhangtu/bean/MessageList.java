/*
 * Message list with like and share counts as ints, which Gson leaves at 0 when absent.
 */
package com.drarinix.lib.server.zhangtu.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MessageList implements DataEntity {

    @SerializedName("list")
    public List<Message> list;

    @SerializedName("like_cnt")
    public int likeCnt;

    @SerializedName("share_cnt")
    public int shareCnt;
}
