package com.drarinix.zhangtu.view.map;

import com.drarinix.lib.server.zhangtu.bean.Poi;
import com.drarinix.lib.server.zhangtu.bean.Scenic;

/**
 * The map cards and tag lists hold the server's beans, while the detail, gallery and poi list screens
 * take the app's own.
 * Those screens read only the id (to load the rest) and the name (for their title), so these two
 * are copied. A null bean stays null, as the screens expect when there is nothing to show.
 */
public final class AppBeanConverter {

    private AppBeanConverter() {
    }

    public static com.drarinix.zhangtu.bean.Scenic toAppScenic(Scenic scenic) {
        if (scenic == null) {
            return null;
        }
        com.drarinix.zhangtu.bean.Scenic result = new com.drarinix.zhangtu.bean.Scenic();
        result.scenic_id = scenic.scenicId;
        result.scenic_name = scenic.scenicName;
        return result;
    }

    public static com.drarinix.zhangtu.bean.Poi toAppPoi(Poi poi) {
        if (poi == null) {
            return null;
        }
        com.drarinix.zhangtu.bean.Poi result = new com.drarinix.zhangtu.bean.Poi();
        result.poi_id = poi.poiId;
        result.poi_name = poi.poiName;
        return result;
    }
}
