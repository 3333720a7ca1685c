package com.drarinix.lib.server.zhangtu.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A tag (theme, month or area) as sent by the server. isSelect is local state only.
 */
public class Tag implements DataEntity {
    @SerializedName("tag_id") public String tagId;
    @SerializedName("tag_name") public String tagName;
    @SerializedName("icon") public String icon;
    /**
     * 1 when the tag can already be chosen; other values show it as coming later.
     */
    @SerializedName("is_online") public int online;
    public transient boolean isSelect;

    public boolean isOnline() {
        return online == 1;
    }
}
