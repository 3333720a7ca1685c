/*
 * Gson wrapper for friend search results, holding Contact entries read from the key list.
 */
package com.drarinix.lib.server.zhangtu.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 搜索好友列表数据
 */
public class UserSearchList implements DataEntity {
    @SerializedName("list")
    public List<Contact> list;
}
