package com.drarinix.zhangtu.mvp.contract.trip.cover;

import com.drarinix.zhangtu.bean.Photo;

/**
 * Chooses one photo and uploads it as a trip's cover.
 */
public interface TripUploadCoverPresenter {

    void start();

    /** makes photo the only selected one */
    void changeSelected(Photo photo);

    /** uploads the selected photo */
    void save();

    /** the camera returned a photo */
    void onPhotoResult();

    void destroy();
}
