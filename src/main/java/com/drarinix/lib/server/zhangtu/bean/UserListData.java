/*
 * Wraps the users returned under the JSON key list.
 */
package com.drarinix.lib.server.zhangtu.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserListData implements DataEntity {
    @SerializedName("list")
    public List<User> list;
}
