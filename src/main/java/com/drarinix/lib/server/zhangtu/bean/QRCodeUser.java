/*
 * Two-field model with a user's uid and username.
 */
package com.drarinix.lib.server.zhangtu.bean;

import com.google.gson.annotations.SerializedName;

public class QRCodeUser {

    @SerializedName("uid")
    public String uid;

    @SerializedName("username")
    public String username;
}
