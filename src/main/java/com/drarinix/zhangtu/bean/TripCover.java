package com.drarinix.zhangtu.bean;

import com.google.gson.a.b;

public class TripCover {
    /**
     * Holds only the cover address.
     */
    @b(a = "cover_url")
    public String coverUrl;
}
