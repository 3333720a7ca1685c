/*
 * Gson payload that wraps the JSON "list" array as RecordActive items.
 */
package com.drarinix.lib.server.zhangtu.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ActivityData implements DataEntity {

    @SerializedName("list")
    public List<RecordActive> activities;

}
