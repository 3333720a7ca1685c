/*
 * Three Tag lists keyed month, interest_tags and area_tags. Each starts empty, so an absent key
 * leaves an empty list rather than null.
 */
package com.drarinix.lib.server.zhangtu.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class RecommendTags {

    @SerializedName("month")
    public List<Tag> monthList = new ArrayList<>();

    @SerializedName("interest_tags")
    public List<Tag> interestTagList = new ArrayList<>();

    @SerializedName("area_tags")
    public List<Tag> areaTagList = new ArrayList<>();
}
