/*
 * Serializable record of one trip: its name, counters, join rules, creator, cover and time range,
 * on top of BaseRecommend. The only constructor hands BaseRecommend a fixed set of arguments, so
 * every Trip starts from the same base state.
 */
package com.drarinix.zhangtu.bean.trip;

import com.drarinix.zhangtu.bean.recommend.BaseRecommend;

import java.io.Serializable;

/**
 * 行程信息
 */
public class Trip extends BaseRecommend implements Serializable {

    /**
     * 行程ID
     */
    public String trip_id;

    /**
     * 行程名称
     */
    public String trip_name;

    /**
     * 行程介绍
     */
    public String introduction;

    public int dest_num;
    public int comment_cnt;
    public String qrcode;
    public String invite_url;
    /**
     * 邀请码
     */
    public String inviteCode;
    public int view_cnt;
    public int share_cnt;

    /**
     * 是否为成员
     */
    public int is_members;

    /**
     * 行程成员数
     */
    public int member_num;

    public long ctime;

    public long create_time;

    /**
     * 1:需要审核 0:不需要审核 int(1)
     */
    public int join_check;

    /**
     * 申请加入审核状态 0 待审核 1通过 2拒绝 3取消
     */
    public int join_status;

    public int join_type;

    /**
     * 是否允许添加非独立地址 int(11) 0 不允许  1 允许
     */
    public int close_upload;

    /**
     * 是否优秀路线 0 不是  1 是
     */
    public int is_best;

    public int favorite_cnt;
    public int like_cnt;
    public int status;

    public String avatar;
    public String gender;

    public String create_uid;
    public String create_uname;

    public long start_time;
    public long end_time;
    public String cover;
    public String share_url;
    public String fav_time;

    /**
     * Not transient, so it is serialized with the other fields; it starts false.
     */
    public boolean isSelected;

    /**
     * Every construction goes through these same fixed arguments, so no caller can choose the base
     * values.
     */
    public Trip() {
        super(3, 1, "", true, -2);
    }
}
