package com.drarinix.zhangtu.bean;

import com.google.gson.a.b;

/**
 * 二维码poi {"url":"http://www.baidu.com"}"
 */

public class QRCodePoi {
    /**
     * Holds the whole URL read from the code.
     */
    @b(a = "url")
    public String url;
}
