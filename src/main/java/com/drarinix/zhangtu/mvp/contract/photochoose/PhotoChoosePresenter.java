package com.drarinix.zhangtu.mvp.contract.photochoose;

import com.drarinix.zhangtu.bean.CngLocation;

/**
 * Loads the device's photos for the photo grid and adds photos taken with the camera.
 */
public interface PhotoChoosePresenter {

    void start();

    /** location written into photos taken with the camera */
    void setLocation(CngLocation location);

    /** the camera returned a photo */
    void handleActivityResult();

    void destroy();
}
