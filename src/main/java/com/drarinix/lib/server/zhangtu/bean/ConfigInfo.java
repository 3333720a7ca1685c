/*
 * Configuration payload holding only the share_app block.
 */
package com.drarinix.lib.server.zhangtu.bean;

import com.google.gson.annotations.SerializedName;

public class ConfigInfo implements DataEntity {

    @SerializedName("share_app")
    public ConfigShareApp shareApp;

}
