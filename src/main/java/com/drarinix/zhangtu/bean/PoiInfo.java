/*
 * Point detail payload: the point itself, user impressions, hot comments, pictures and nearby
 * points; hasComment needs an impression with option1 set.
 */
package com.drarinix.zhangtu.bean;

import java.util.ArrayList;

/**
 * POI点详情
 */
public class PoiInfo {
    public Impression user_impress;
    public ArrayList<UserComment> hot_comment;
    public ArrayList<Pic> pics;
    public Poi poi_info;
    public ArrayList<Poi> way_poi;

    public boolean hasComment() {
        return user_impress != null && user_impress.option1 != null;
    }
}
