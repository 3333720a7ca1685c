/*
 * Contract for loading scenery near a latitude and a longitude.
 */
package com.drarinix.zhangtu.presenter;

public interface NearbySceneryPresenter {
    void loadNearby(double latitude, double longitude);
}
