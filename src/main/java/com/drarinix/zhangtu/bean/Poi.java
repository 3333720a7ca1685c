/*
 * Point of interest as returned by the server, carrying location, ratings, counters, images and
 * its scenic area, and serializable with a fixed serialVersionUID. Identity is poi_id alone:
 * equals and hashCode agree, and two objects with the same id but different details count as
 * equal, for example in sets or list lookups.
 */
package com.drarinix.zhangtu.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * POI点
 */

public class Poi extends BasePoi implements Serializable {
    /**
     * Fixed so serialized instances keep the same class version across compatible field changes.
     */
    private static final long serialVersionUID = -5015422383428362229L;
    public String poi_id;
    public String poi_name;
    public String poi_tag_id;
    public String poi_addr;
    public double poi_lat;
    public double poi_lng;
    public String poi_img;
    public String poi_img_cnt;
    public String fav_time; // 点赞时间 业务
    public String distance;
    public String poi_star;
    public String good_rate;
    public int comment_num;
    public String poi_recommend;
    public String poi_description;
    public String poi_business_hours;
    public String poi_altitude;
    public String poi_best_month;
    public String poi_best_hours;
    public String poi_direction_degree;
    public String scenic_id;
    public String scenic_name;
    public int poi_favorite_cnt;
    public int poi_like_cnt;
    public int poi_comment_cnt;
    public int poi_share_cnt;
    public int poi_star_user;
    public ArrayList<ImageInfo> poi_imgs;
    public ScenicRange scenic_range;
    public String poi_share_url;



    /**
     * Coordinates count as valid only when both exceed 1E-6, so a 0,0 pair fails, and so does any
     * negative latitude or longitude.
     */
    @Override
    public boolean validateLatLng() {
        return poi_lat > 1E-6 && poi_lng > 1E-6;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass, so a subclass instance never equals a plain Poi.
        if (o == null || getClass() != o.getClass()) return false;

        Poi poi = (Poi) o;

        // Two null ids compare equal.
        return poi_id != null ? poi_id.equals(poi.poi_id) : poi.poi_id == null;

    }

    @Override
    public int hashCode() {
        // A null id hashes to 0, consistent with equals.
        return poi_id != null ? poi_id.hashCode() : 0;
    }



    /**
     * Returns the name, which may be null.
     */
    @Override
    public String toString() {
        return poi_name;
    }

}
