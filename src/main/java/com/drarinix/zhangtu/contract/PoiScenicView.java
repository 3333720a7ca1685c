/*
 * BaseView extension that shows a keyword hint, a scenic or POI result, and clears results;
 * SimplePoiScenicCallback stubs two of these.
 */
package com.drarinix.zhangtu.contract;

import com.drarinix.zhangtu.bean.PoiInfo;
import com.drarinix.zhangtu.bean.ScenicInfo;

/**
 * Name: 关键字提示
 */
public interface PoiScenicView extends BaseView {
    void showSearchHint(String keyword);
    void showScenic(ScenicInfo val);
    void showPoi(PoiInfo val);
    void clearResults();
}
