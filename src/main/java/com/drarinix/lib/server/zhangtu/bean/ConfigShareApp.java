/*
 * Share title, content and URL, mapped from the short JSON keys title, content and url.
 */
package com.drarinix.lib.server.zhangtu.bean;

import com.google.gson.annotations.SerializedName;

public class ConfigShareApp implements DataEntity {

    @SerializedName("title")
    public String shareTitle;

    @SerializedName("content")
    public String shareContent;

    @SerializedName("url")
    public String shareUrl;

}
