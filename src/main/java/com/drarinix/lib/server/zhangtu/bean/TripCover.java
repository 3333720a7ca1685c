/*
 * Holds only the cover image address from cover_url.
 */
package com.drarinix.lib.server.zhangtu.bean;

import com.google.gson.annotations.SerializedName;

public class TripCover implements DataEntity {

    @SerializedName("cover_url")
    public String coverUrl;//封面图片地址
}
