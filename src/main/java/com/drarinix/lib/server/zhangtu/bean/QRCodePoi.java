/*
 * Single-field model that maps the JSON url key.
 */
package com.drarinix.lib.server.zhangtu.bean;

import com.google.gson.annotations.SerializedName;

public class QRCodePoi {

    @SerializedName("url")
    public String url;

}
