package com.drarinix.zhangtu.navi;

import android.content.Context;

/**
 * Hands the destination of a navigation to one installed map app. The callback supplies the
 * destination and route mode, and hears whether the app could be started.
 */
public interface NaviHandler {
    void navigate(Context context, NaviCallback naviCallback);
}
