/*
 * Contract for an item shown in a map pop: a tag name and its marker.
 */
package com.drarinix.zhangtu.view.map;

import com.amap.api.maps.model.Marker;

public interface MapPopItem<T>{

    String getTagName();

    Marker getMarker();
}
