/*
 * Scanned point QR payload, read by Gson from its url key.
 */
package com.drarinix.zhangtu.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 二维码poi {"url":"http://www.baidu.com"}"
 */

public class QRCodePoi {
    @SerializedName("url")
    public String url;
}
