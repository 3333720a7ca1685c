/*
 * Stands apart from BaseView: it receives photo entries with a refresh flag and learns when
 * refreshing ends and whether more remain.
 */
package com.drarinix.zhangtu.contract;

import com.drarinix.zhangtu.bean.CalendarPhotoInfo;

import java.util.List;

public interface CalendarPhotoView {
    void addItem(List<CalendarPhotoInfo.ImgEntity> data, boolean isRefresh);

    void setRefreshComplete(boolean hasMore);
}
