package com.drarinix.zhangtu.mvp.contract.trip.cover;

import com.drarinix.zhangtu.bean.Photo;
import com.drarinix.zhangtu.mvp.BaseView;

import java.util.List;

/**
 * Photo grid for choosing a trip's cover.
 */
public interface TripUploadCoverView extends BaseView {

    void showPhotos(List<Photo> photos);

    void showEmpty();

    /** a photo just taken, put at the head of the grid */
    void addPhoto(Photo photo);
}
