/*
 * ActivityView extension that shows a scenic list and toggles its loading-more state.
 */
package com.drarinix.zhangtu.contract;

import com.drarinix.zhangtu.bean.Scenic;

import java.util.List;

public interface ScenicListView extends ActivityView {
    void showScenicList(List<Scenic> scenicList);
    void setScenicLoadingMore(boolean loadingMore);
}
