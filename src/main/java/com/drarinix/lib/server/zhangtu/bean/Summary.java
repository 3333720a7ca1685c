/*
 * Title and content text pair, read from title and content.
 */
package com.drarinix.lib.server.zhangtu.bean;

import com.google.gson.annotations.SerializedName;

public class Summary {
    @SerializedName("title") public String title;
    @SerializedName("content") public String content;
}
