/*
 * One page of comments plus a total count, where isEmpty is true for a null or empty list.
 */
package com.drarinix.lib.server.zhangtu.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CommentListData implements DataEntity {

    public boolean isEmpty() {
        return list == null || list.size() <= 0;
    }

    @SerializedName("comment_count")
    public int commentCount;

    @SerializedName("list")
    public List<Comment> list;

    /**
     * Binds the camel-case key nextPage, unlike the lowercase nextpage key used by other page
     * payloads here.
     */
    @SerializedName("nextPage")
    public int nextpage;
}
