package com.drarinix.zhangtu.utils;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.drarinix.zhangtu.AppContext;

import java.util.HashMap;

/**
 *      description : 图片缓存
 */

public class MarkerIconCache {
    /**
     * Keyed by asset path and never evicted, except by clearMarkerIcons. It is a plain HashMap
     * with no locking.
     */
    public static HashMap<String, BitmapDescriptor> bitmapCache = new HashMap<>();

    public static BitmapDescriptor getMarkerIcon(String imgPath) {
        BitmapDescriptor bitmapDescriptor;
        if(bitmapCache.containsKey(imgPath)){
            bitmapDescriptor = bitmapCache.get(imgPath);
        } else {
            bitmapDescriptor = BitmapDescriptorFactory
                    .fromAsset(imgPath);
            // If the asset cannot be loaded, the fallback icon is cached under the requested path.
            // Later calls for that path return the fallback without retrying.
            if(bitmapDescriptor == null){
                bitmapDescriptor = BitmapDescriptorFactory
                        .fromAsset("tag/tag1" + AppContext.marker_normal_icon_str);
            }
            bitmapCache.put(imgPath, bitmapDescriptor);
        }
        return bitmapDescriptor;
    }

    public static void clearMarkerIcons(){
        bitmapCache.clear();
    }
}
