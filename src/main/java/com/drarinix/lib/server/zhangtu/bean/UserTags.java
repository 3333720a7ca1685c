package com.drarinix.lib.server.zhangtu.bean;

import com.google.gson.a.c;

import java.util.ArrayList;
import java.util.List;

public class UserTags {

    /**
     * Unlike the other list holders, these lists start empty, so they stay non-null unless
     * replaced with null.
     */
    @c(a = "interest_tags")
    public List<String> interestTags = new ArrayList<>();
    @c(a = "area_tags")
    public List<String> areaTags = new ArrayList<>();
    @c(a = "month")
    public List<String> month = new ArrayList<>();

}
