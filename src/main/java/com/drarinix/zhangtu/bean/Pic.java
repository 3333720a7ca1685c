/*
 * Picture id, URL and dimensions, mapped by Gson from snake-case keys; width and height stay
 * strings, not numbers.
 */
package com.drarinix.zhangtu.bean;

import com.google.gson.annotations.SerializedName;

public class Pic {
    @SerializedName("pic_id")
    public String picId;

    @SerializedName("pic_url")
    public String picUrl;

    @SerializedName("pic_height")
    public String picHeight;

    @SerializedName("pic_width")
    public String picWidth;

}
