/*
 * Holds trip details under Gson keys in snake_case, except inviteCode, which uses its own
 * camel-case key. Unlike Trip, the counters, flags, status and timestamps here are strings, so
 * callers have to parse them before doing arithmetic or comparisons. isMembers is the only int.
 */
package com.drarinix.zhangtu.bean.trip;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TripInfoData implements Serializable {

    /**
     * 行程ID
     */
    @SerializedName("trip_id")
    public String tripId;

    /**
     * 邀请码
     */
    @SerializedName("inviteCode")
    public String inviteCode;
    /**
     * 行程名称
     */
    @SerializedName("trip_name")
    public String tripName;

    /**
     * 行程成员数
     */
    @SerializedName("member_num")
    public String memberNum;

    /**
     * 行程目的地数
     */
    @SerializedName("dest_num")
    public String destNum;

    @SerializedName("cover")
    public String cover;

    @SerializedName("introduction")
    public String introduction;

    @SerializedName("share_url")
    public String shareUrl;

    @SerializedName("qrcode")
    public String qrcode;

    /**
     * 是否是成员
     */
    @SerializedName("is_members")
    public int isMembers;

    /**
     * 是否需要审核
     */
    @SerializedName("join_check")
    public String joinCheck;

    /**
     * 是否允许添加非独立地址
     */
    @SerializedName("close_upload")
    public String closeUpload;

    /**
     * 行程状态 0 创建,1 成员集合 2出行中 3回顾
     */
    @SerializedName("status")
    public String status;

    /**
     * Timestamps arrive as strings; a missing key leaves the field null rather than zero.
     */
    @SerializedName("create_time")
    public String createTime;

    @SerializedName("create_uid")
    public String createUid;

    @SerializedName("start_time")
    public String startTime;

    @SerializedName("end_time")
    public String endTime;

    @SerializedName("invite_url")
    public String inviteUrl;
}
