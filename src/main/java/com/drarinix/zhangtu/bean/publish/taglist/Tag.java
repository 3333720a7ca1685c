package com.drarinix.zhangtu.bean.publish.taglist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A tag offered when publishing; isSelected marks the ones the user picked.
 */
public class Tag {
    @Expose
    @SerializedName("tag_id")
    public String tagId;

    @Expose
    @SerializedName("tag_name")
    public String tagName;

    public transient boolean isSelected;
}
