/*
 * Travel record with location, author, counters, an optional activity and trip, and lists of
 * comments, pictures and tags; serializable, as is its nested Active type.
 */
package com.drarinix.zhangtu.bean;

import com.drarinix.zhangtu.bean.trip.Trip;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 游记记录
 */

public class Record implements Serializable {
    public String record_id;
    public String scenic_name; //景区 或者 地点
    public String scenic_id;
    public String poi_id; //地点id
    //收藏，点赞，评论
    public int favorite_cnt;
    public int like_cnt;
    public int comment_cnt;
    public int share_cnt; //分享数

    public String address;
    /**
     * Latitude and longitude are strings here, unlike the double coordinates in Poi.
     */
    public String latitude;
    public String longitude;

    public String avatar;
    public String gender;
    public String city;
    public String district;
    public String time;  // 时间
    public String fav_time; // 收藏时间
    public String content; // 内容
    public String uid;
    public String username; // 用户昵称
    public String pic_cnt; // 图片数量
    public String share_url; // 分享url
    public String province;
    /**
     * May be null, so check it before reading its fields.
     */
    public Active activity;// 可空

    public Trip trip;

    public ArrayList<UserComment> comment;
    public ArrayList<RecordPic> pics;
    public ArrayList<RecordTag> tag;


    /**
     * Activity link attached to a record, serializable so it travels with the record.
     */
    public static class Active implements Serializable { // 可空
        public String activity_sn;
        public String activity_name;
        public String activity_url;
    }

}
