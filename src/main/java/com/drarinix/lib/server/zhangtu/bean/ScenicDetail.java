/*
 * Scenic detail response bundling the Scenic with its pictures, hot comments, recommended POIs,
 * child scenic spots and nearby spots.
 */
package com.drarinix.lib.server.zhangtu.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ScenicDetail implements DataEntity {
    @SerializedName("scenic_info")
    public Scenic scenicInfo;
    @SerializedName("pics")
    public List<Pic> pics;
    @SerializedName("hot_comment")
    public List<Comment> hotComment;
    @SerializedName("poi_recomm")
    public List<Poi> poiRecomm;
    @SerializedName("son_scenic_list")
    public List<Scenic> scenicSonList;
    @SerializedName("scenic_around")
    public List<Scenic> scenicAround;

    /**
     * Returns false both when hot_comment was absent and when it was an empty list.
     */
    public boolean hasComment(){
        return hotComment != null&&hotComment.size()>0;
    }

    /**
     * Delegates to Scenic.hasScore after guarding against a missing scenic_info.
     */
    public boolean hasScore(){
        return scenicInfo != null&&scenicInfo.hasScore();
    }
}
