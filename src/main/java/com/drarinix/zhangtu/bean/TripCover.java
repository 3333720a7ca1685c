/*
 * Trip cover image URL, read by Gson from the cover_url key.
 */
package com.drarinix.zhangtu.bean;

import com.google.gson.annotations.SerializedName;

public class TripCover {
    @SerializedName("cover_url")
    public String coverUrl;
}
