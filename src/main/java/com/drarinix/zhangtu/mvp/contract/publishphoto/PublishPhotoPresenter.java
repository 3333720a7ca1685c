package com.drarinix.zhangtu.mvp.contract.publishphoto;

import android.support.v4.app.FragmentManager;

import com.drarinix.zhangtu.bean.Photo;

/**
 * Drives the photo step of publishing.
 */
public interface PublishPhotoPresenter {

    void start();

    /** loads the current location for the chosen photos */
    void load();

    /** shows one photo large, for a closer look before choosing it */
    void showEdit(FragmentManager manager, Photo photo);

    void destroy();
}
