package com.drarinix.zhangtu.bean;

import com.google.gson.a.b;

/**
 * 二维码好友 {"uid":"abc123","username":"demo"}
 */

public class QRCodeUser {
    /**
     * Both values are Strings.
     */
    @b(a = "uid")
    public String uid;
    @b(a = "username")
    public String username;
}
