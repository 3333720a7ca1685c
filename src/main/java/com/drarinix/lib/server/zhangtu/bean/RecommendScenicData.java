/*
 * Scenic list with paging, a current-month string, recommended tag groups and user tags.
 * scenicList starts as an empty ArrayList, so an absent key leaves it empty, but an explicit JSON
 * null replaces it with null.
 */
package com.drarinix.lib.server.zhangtu.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class RecommendScenicData implements DataEntity {


    @SerializedName("scenic_list")
    public List<Scenic> scenicList = new ArrayList<>();

    @SerializedName("nextPage")
    public int nextPage;

    @SerializedName("current_month")
    public String currentMonth;

    @SerializedName("tag_list")
    public RecommendTags recommendTagList;

    @SerializedName("user_tags")
    public UserTags userTagList;

}
