/*
 * Page of likes with a total count. isEmpty is true for a null or empty list, and nextPage binds
 * the camel-case key.
 */
package com.drarinix.lib.server.zhangtu.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class LikeListData implements DataEntity {
    public boolean isEmpty() {
        return list == null || list.size() <= 0;
    }

    @SerializedName("like_count")
    public int likeCount;

    @SerializedName("list")
    public ArrayList<Like> list;

    @SerializedName("nextPage")
    public int nextPage;
}
