package com.drarinix.zhangtu.bean.trip;

import com.google.gson.a.b;

import java.io.Serializable;

/**
 * Counts, flags and times are Strings here, unlike the ints and longs in Trip. Compare them as
 * text such as "1", not as numbers. Only isMembers is an int.
 */
public class TripInfoData implements Serializable {

    /**
     * 行程ID
     */
    @b(a = "trip_id")
    public String tripId;

    /**
     * 邀请码
     */
    @b(a = "inviteCode")
    public String inviteCode;
    /**
     * 行程名称
     */
    @b(a = "trip_name")
    public String tripName;

    /**
     * 行程成员数
     */
    @b(a = "member_num")
    public String memberNum;

    /**
     * 行程目的地数
     */
    @b(a = "dest_num")
    public String destNum;

    @b(a = "cover")
    public String cover;

    @b(a = "introduction")
    public String introduction;

    @b(a = "share_url")
    public String shareUrl;

    @b(a = "qrcode")
    public String qrcode;

    /**
     * 是否是成员
     */
    @b(a = "is_members")
    public int isMembers;

    /**
     * 是否需要审核
     */
    @b(a = "join_check")
    public String joinCheck;

    /**
     * 是否允许添加非独立地址
     */
    @b(a = "close_upload")
    public String closeUpload;

    /**
     * 行程状态 0 创建,1 成员集合 2出行中 3回顾
     */
    @b(a = "status")
    public String status;

    /**
     * Times are kept as text; parse them before doing any arithmetic.
     */
    @b(a = "create_time")
    public String createTime;

    @b(a = "create_uid")
    public String createUid;

    @b(a = "start_time")
    public String startTime;

    @b(a = "end_time")
    public String endTime;

    @b(a = "invite_url")
    public String inviteUrl;
}
