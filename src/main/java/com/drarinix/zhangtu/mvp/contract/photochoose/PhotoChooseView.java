package com.drarinix.zhangtu.mvp.contract.photochoose;

import com.drarinix.zhangtu.bean.Photo;
import com.drarinix.zhangtu.mvp.BaseView;

import java.util.List;

/**
 * Grid of the device's photos.
 */
public interface PhotoChooseView extends BaseView {

    void showPhotos(List<Photo> photos);

    void clearPhotos();

    /** a photo just taken, put at the head of the grid */
    void addPhoto(Photo photo);
}
