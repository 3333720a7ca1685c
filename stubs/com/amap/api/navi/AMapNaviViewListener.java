// Stand-in for the AMap navigation SDK: hears the buttons of the navigation view.
package com.amap.api.navi;

public interface AMapNaviViewListener {
    void onNaviCancel();

    void onNaviSetting();

    void onNaviMapMode(int mode);

    void onNaviTurnClick();

    void onNextRoadClick();

    void onScanViewButtonClick();

    void onLockMap(boolean isLock);
}
