/*
 * Gson target for a user's interest tags, area tags and months, each a list of strings.
 */
package com.drarinix.lib.server.zhangtu.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class UserTags {

    /**
     * Each list starts empty, so a key absent from the JSON leaves an empty list rather than null.
     */
    @SerializedName("interest_tags")
    public List<String> interestTags = new ArrayList<>();
    @SerializedName("area_tags")
    public List<String> areaTags = new ArrayList<>();
    @SerializedName("month")
    public List<String> month = new ArrayList<>();

}
