/*
 * Scenic list with a like count, share URL and scenic count, all strings. likeCnt starts as "0"
 * and keeps that value when the key is absent.
 */
package com.drarinix.lib.server.zhangtu.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FootListData implements DataEntity {

    @SerializedName("list")
    public List<Scenic> list;

    @SerializedName("like_cnt")
    public String likeCnt = "0";

    @SerializedName("share_url")
    public String shareUrl;

    @SerializedName("scenic_num")
    public String scenicNum;
}
