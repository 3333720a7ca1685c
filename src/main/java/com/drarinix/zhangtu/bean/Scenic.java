/*
 * Scenic area as returned by the server, with location, rating, counts, images, a boundary range
 * and recommended points. Equality and hashing use scenic_id alone, the same approach as Poi, so
 * details other than the id never affect set or map membership.
 */
package com.drarinix.zhangtu.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 景区
 */
public class Scenic extends BasePoi implements Serializable {

    private static final long serialVersionUID = 8518097819057240373L;

    /**
     * 是否是假数据
     */
    public boolean isjiadata = false;

    public int comment_num;
    public String fav_time;
    public int open_type;//开放状态	1：开放，2：暂不开放

    public String scenic_id;
    public String scenic_name;
    public int scenic_poi_cnt;
    public ArrayList<Poi> r_poi;//推荐poi
    public String scenic_addr;
    public String scenic_star;
    public String good_rate;
    public int scenic_tag1;
    public String scenic_type;
    public String scenic_img;
    public String scenic_recommend;
    public int scenic_img_cnt;
    public String scenic_desc;
    public String scenic_url;
    public ArrayList<ImageInfo> scenic_imgs;
    public ScenicRange scenic_range;
    public int scenic_like_cnt;
    public int scenic_favorite_cnt;
    public int scenic_comment_cnt;
    public int scenic_share_cnt;
    public int scenic_star_user;
    public String scenic_share_url;
    public double scenic_lat;
    public double scenic_lng;



    /**
     * Valid only when both coordinates exceed 1E-6, so zeros fail, as do negative values.
     */
    @Override
    public boolean validateLatLng() {
        return scenic_lat > 1E-6 && scenic_lng > 1E-6;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison means a Scenic never equals a subclass instance or a Poi.
        if (o == null || getClass() != o.getClass()) return false;

        Scenic scenic = (Scenic) o;

        // Both ids null compare equal.
        return scenic_id != null ? scenic_id.equals(scenic.scenic_id) : scenic.scenic_id == null;

    }

    @Override
    public int hashCode() {
        // A null id hashes to 0, consistent with equals.
        return scenic_id != null ? scenic_id.hashCode() : 0;
    }
}
