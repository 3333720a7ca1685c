/*
 * Gson model of a trip: identity, time range, cover and QR code, creator, membership and join
 * settings, counters, sharing link and status flags, plus an isSelected flag. TripMessage embeds
 * this class, while TripListData uses a Trip from another package.
 */
package com.drarinix.lib.server.zhangtu.bean;

import com.google.gson.annotations.SerializedName;

public class Trip implements DataEntity {

    private static final long serialVersionUID = 7715424763283362913L;
    @SerializedName("trip_id") public String tripId;
    @SerializedName("trip_name") public String tripName;
    /**
     * Start and end times are longs, while create_time and ctime stay strings.
     */
    @SerializedName("start_time") public long startTime;
    @SerializedName("end_time") public long endTime;
    @SerializedName("qrcode") public String qrcode;
    @SerializedName("cover") public String cover;
    @SerializedName("is_best") public int isBest;
    @SerializedName("dest_num") public String destNum;
    @SerializedName("member_num") public int memberNum;
    @SerializedName("create_uid") public String createUid;
    @SerializedName("create_uname") public String createUname;
    @SerializedName("create_time") public String createTime;
    @SerializedName("is_members") public int isMembers;
    @SerializedName("join_check") public int joinCheck;
    @SerializedName("invite_url") public String inviteUrl;
    @SerializedName("introduction") public String introduction;
    @SerializedName("like_cnt") public int likeCnt;
    @SerializedName("view_cnt") public int viewCnt;
    @SerializedName("favorite_cnt") public int favoriteCnt;
    @SerializedName("share_cnt") public int shareCnt;
    @SerializedName("fav_time") public String favTime;
    @SerializedName("avatar") public String avatar;
    @SerializedName("gender") public String gender;
    @SerializedName("share_url") public String shareUrl;
    @SerializedName("ctime") public String ctime;
    @SerializedName("status") public int status;
    @SerializedName("close_upload") public int closeUpload;

    public boolean isSelected;

    /**
     * The key is camel-case inviteCode, unlike the snake_case keys above.
     */
    @SerializedName("inviteCode") public String inviteCode;
}
