package com.drarinix.zhangtu.bean;

import java.util.ArrayList;

public class ScenicCommentRequestData {
    public String cid;
    public String poi_id;
    /**
     * 显示的用户名
     */
    public String username;
    public String scenic_id;
    /**
     * Both ratings start at 10 and reputation at 1 unless the caller overrides them.
     */
    public float option1 = 10;
    public float option2 = 10;
    public String content;
    /**
     * 消费水平
     */
    public int cost;
    /**
     * 候听时间
     */
    public int best_time;
    /**
     * 游客性别
     */
    public String gender;
    /**
     * 接待程度
     */
    public int reputation = 1;

    /**
     * The lists start empty, never null, so callers can add to them directly.
     */
    public ArrayList<String> tags_id = new ArrayList<>();
    public ArrayList<String> tags_name = new ArrayList<>();
    public ArrayList<String> del_pic = new ArrayList<>();
}
