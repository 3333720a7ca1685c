/*
 * Pairs an image Uri with a boolean hasDot flag.
 */
package com.drarinix.zhangtu.bean;

import android.net.Uri;

/**
 * 用于Drawee的封装类
 */
public class DraweeInfo {

    public boolean hasDot;
    public Uri uri;

}
