/*
 * Actions that PoiListPresenter implements for the trip place-list screen: setting the trip,
 * loading, deleting or commenting, and opening a place.
 */
package com.drarinix.zhangtu.presenter;

import com.drarinix.zhangtu.bean.Poi;
import com.drarinix.zhangtu.bean.trip.Trip;
import com.drarinix.zhangtu.bean.trip.TripPoiListData;

public interface PoiListView {

    /**
     * 设置参数
     */
    void setTrip(Trip t);

    /**
     * 加载Poi
     */
    void loadPois();

    /**
     * 删除某个Poi或为其写点评
     *
     * @param action 1 删除，其他写点评
     */
    void handlePoiAction(TripPoiListData.TripPoi t, int position, int action);


    /**
     * poi item 点击
     *
     * @param position 触发事件的项
     */
    void openPoi(TripPoiListData.TripPoi t, int position);

    /**
     * Opens a place either from the trip entry's own type and id or from the supplied Poi,
     * depending on openDirectly.
     */
    void onPoiClick(TripPoiListData.TripPoi tripPoi, Poi t, int position, boolean openDirectly);

}
