package com.drarinix.zhangtu.mvp.contract.publishphoto;

import com.drarinix.zhangtu.bean.CngLocation;
import com.drarinix.zhangtu.mvp.BaseView;

/**
 * First publish step: choosing the photos.
 */
public interface PublishPhotoView extends BaseView {

    void setLocation(CngLocation location);

    void updateDraftsCount(int size);
}
