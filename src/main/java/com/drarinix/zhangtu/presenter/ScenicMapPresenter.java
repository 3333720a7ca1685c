package com.drarinix.zhangtu.presenter;

import com.amap.api.maps.model.LatLng;
import com.drarinix.zhangtu.bean.Scenic;

/**
 * Manage map operations related to scenics when change location or reset map.
 */
public interface ScenicMapPresenter {
    /**
     * filter cached scenics and show them
     */
    public void loadNearbyScenics();

    /**
     * clear cached scenics
     */
    public void clearScenics();

    /**
     * load footprints
     */
    public void loadFootprints();

    /** request scenics again when the location moved far enough */
    public void onLocationChanged(LatLng newLocation);

    /**
     * request scenics at the location
     */
    public void requestScenicsAt(LatLng location);

    /** get current scenic */
    public Scenic getCurrentScenic();
}
