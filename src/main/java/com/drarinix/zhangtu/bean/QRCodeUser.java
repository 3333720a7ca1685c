/*
 * Friend QR payload mapping the uid and username keys to fields of the same names.
 */
package com.drarinix.zhangtu.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 二维码好友 {"uid":"abc123","username":"demo"}
 */

public class QRCodeUser {
    @SerializedName("uid")
    public String uid;
    @SerializedName("username")
    public String username;
}
