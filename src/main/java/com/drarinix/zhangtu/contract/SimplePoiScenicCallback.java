/*
 * Abstract adapter with empty showScenic and showPoi bodies, which leaves showSearchHint,
 * clearResults and BaseView's methods to subclasses.
 */
package com.drarinix.zhangtu.contract;

import com.drarinix.zhangtu.bean.PoiInfo;
import com.drarinix.zhangtu.bean.ScenicInfo;

public abstract class SimplePoiScenicCallback implements PoiScenicView {

    /**
     * Ignores scenic results unless a subclass overrides it.
     */
    @Override
    public void showScenic(ScenicInfo data) {

    }

    /**
     * Ignores POI results unless a subclass overrides it.
     */
    @Override
    public void showPoi(PoiInfo data) {

    }
}
