package com.drarinix.zhangtu.activity;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClientOption;
import com.drarinix.zhangtu.location.LocationCallback;
import com.drarinix.zhangtu.location.LocationHelper;
import com.drarinix.zhangtu.utils.OrientationManager;

/**
 * A map screen that takes high-accuracy location fixes and the device heading while it is in the
 * foreground. Fixes arrive in onLocationChanged, which hands them to onBaiduLocation; headings
 * arrive in onDirectionChanged, which hands them to setLocationRotation. Subclasses override the
 * step they need.
 */
public abstract class BaseMapActivity extends ActivityLauncher implements LocationCallback,
        OrientationManager.OrientationListener {

    @Override
    protected void onResume() {
        super.onResume();
        LocationHelper.getInstance().start(this);
        LocationHelper.getInstance().addListener(this);
        LocationHelper.getInstance().startHighAccuracy(this);
        OrientationManager.getInstance(this).startListening(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        LocationHelper.getInstance().removeListener(this);
        LocationHelper.getInstance().setLowPowerMode();
        OrientationManager.getInstance(this).stopListening(this);
    }

    /**
     * Screens that name their listener step initListeners get it run here.
     */
    @Override
    protected void bindListeners() {
        initListeners();
    }

    protected void initListeners() {
    }

    @Override
    public void onLocationChanged(BDLocation location) {
        onBaiduLocation(location);
    }

    public void onBaiduLocation(BDLocation location) {
    }

    @Override
    public void onOrientationChanged(float azimuth) {
        onDirectionChanged(azimuth);
    }

    public void onDirectionChanged(float bearing) {
        setLocationRotation(bearing);
    }

    public void setLocationRotation(float angle) {
    }

    @Override
    public void resetOptions(LocationClientOption option) {
        // A null option is left untouched.
        if (option != null) {
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            option.setCoorType("gcj02");
            option.setOpenGps(true);
            option.setAddrType("details");
            // One fix every three seconds.
            option.setScanSpan(3 * 1000);
            option.setIsNeedAddress(false);
            option.setNeedDeviceDirect(false);
        }
    }
}
