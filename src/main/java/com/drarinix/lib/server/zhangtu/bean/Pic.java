package com.drarinix.lib.server.zhangtu.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A picture as sent by the server. Width and height are Strings, as in the replies.
 */
public class Pic implements DataEntity {
    @SerializedName("pic_id") public String picId;
    @SerializedName("pic_url") public String picUrl;
    @SerializedName("pic_width") public String picWidth;
    @SerializedName("pic_height") public String picHeight;
}
