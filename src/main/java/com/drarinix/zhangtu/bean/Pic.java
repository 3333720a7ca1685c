package com.drarinix.zhangtu.bean;

import com.google.gson.a.b;

/**
 * All four values are Strings, so width and height need parsing before any arithmetic.
 */
public class Pic {
    @b(a = "pic_id")
    public String picId;

    @b(a = "pic_url")
    public String picUrl;

    @b(a = "pic_height")
    public String picHeight;

    @b(a = "pic_width")
    public String picWidth;

}
