package com.drarinix.zhangtu.utils;

import com.drarinix.lib.server.zhangtu.bean.Poi;
import com.drarinix.lib.server.zhangtu.bean.Scenic;

/**
 * The text shared with a scenic area or a point: "推荐：" and its name.
 */
public class ShareContentBuilder {

    public static String buildContent(Scenic scenic) {
        return "推荐：" + scenic.scenicName;
    }

    public static String buildContent(Poi poi) {
        return "推荐：" + poi.poiName;
    }
}
