/*
 * Wraps a tag list; hasData reports only whether the list key arrived, so an empty list still
 * counts as data.
 */
package com.drarinix.lib.server.zhangtu.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TagListData implements DataEntity {
    @SerializedName("list") public List<Tag> list;

    public boolean hasData() {
        return list != null;
    }
}
