package com.drarinix.zhangtu.activity;

import com.baidu.location.LocationClientOption;

/**
 * A location screen that takes high-accuracy fixes every few seconds and, unless a subclass says
 * otherwise, the device orientation too.
 */
public abstract class BaseLocationActivity extends LocationActivity {

    @Override
    protected boolean needsLocation() {
        return true;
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
