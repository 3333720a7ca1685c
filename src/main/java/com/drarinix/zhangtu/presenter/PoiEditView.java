/*
 * Operations a point-of-interest edit screen offers its presenter: resetting and titling the form,
 * moving data between it and an Intent, showing a Poi, reading back a PoiInfo, and enabling saving
 * and each field group.
 */
package com.drarinix.zhangtu.presenter;

import android.content.Intent;

import com.drarinix.zhangtu.bean.Poi;
import com.drarinix.zhangtu.bean.PoiInfo;

public interface PoiEditView {
    void reset();

    void setTitle(String title);

    void loadFromIntent(Intent intent);

    void showPoi(Poi poi);

    void showMessage(String message);

    void setSaveEnabled(boolean enabled);

    PoiInfo getPoiInfo();

    void saveFromIntent(Intent intent);

    void setEditable(boolean editable);

    void setPhotoEnabled(boolean enabled);

    void setTagEnabled(boolean enabled);

    void setDescEnabled(boolean enabled);

    void setAddressEnabled(boolean enabled);
}
