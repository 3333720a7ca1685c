/*
 * Gson model of one record entry: author details, text content, location, pictures, tags,
 * comments, counters, the linked scenic spot and trip, and an optional activity. Each field reads
 * the JSON key named in its @SerializedName, so renaming a Java field is harmless but editing an
 * annotation string changes which key is read. Counters such as comment_cnt and like_cnt are ints,
 * while latitude, longitude and pic_cnt are kept as strings.
 */
package com.drarinix.lib.server.zhangtu.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Record implements DataEntity {
    @SerializedName("address") public String address;
    @SerializedName("address_url") public String addressUrl;
    @SerializedName("avatar") public String avatar;
    @SerializedName("city") public String city;
    @SerializedName("comment") public List<Comment> comment;
    @SerializedName("comment_cnt") public int commentCnt;
    @SerializedName("content") public String content;
    @SerializedName("district") public String district;
    @SerializedName("fav_time") public String favTime;
    @SerializedName("favorite_cnt") public int favoriteCnt;
    @SerializedName("gender") public String gender;
    @SerializedName("hotVal") public String hotVal;
    /**
     * The key is first_time; the is prefix exists only on the Java side.
     */
    @SerializedName("first_time") public String isFirstTime;
    @SerializedName("is_recommend") public String isRecommend;
    @SerializedName("is_show") public String isShow;
    @SerializedName("latitude") public String latitude;
    @SerializedName("like_cnt") public int likeCnt;
    @SerializedName("longitude") public String longitude;
    @SerializedName("pic_cnt") public String picCnt;
    @SerializedName("pics") public List<Pic> pics;
    @SerializedName("poi_id") public String poiId;

    @SerializedName("province") public String province;
    @SerializedName("record_id") public String recordId;
    @SerializedName("scenic_id") public String scenicId;
    @SerializedName("scenic_name") public String scenicName;
    @SerializedName("share_cnt") public int shareCnt;
    @SerializedName("share_url") public String shareUrl;
    @SerializedName("tag") public List<Tag> tag;
    @SerializedName("time") public String time;
    @SerializedName("trip") public Trip trip;
    @SerializedName("uid") public String uid;
    @SerializedName("username") public String username;
    @SerializedName("activity") public RecordActive activity;
}
