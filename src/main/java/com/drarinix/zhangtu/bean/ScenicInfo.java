/*
 * Scenic detail payload: the area, impressions, nearby areas, hot comments, recommended points and
 * pictures; hasComment delegates to Impression.hasData after a null check.
 */
package com.drarinix.zhangtu.bean;

import java.util.ArrayList;

public class ScenicInfo {

    public Scenic scenic_info;
    public Impression user_impress;
    public ArrayList<Scenic> scenic_around;
    public ArrayList<UserComment> hot_comment;
    public ArrayList<Poi> poi_recomm;
    public ArrayList<Pic> pics;

    public boolean hasComment() {
        return user_impress != null && user_impress.hasData();
    }

}
