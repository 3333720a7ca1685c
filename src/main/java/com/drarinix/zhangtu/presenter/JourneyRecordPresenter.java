package com.drarinix.zhangtu.presenter;

import com.drarinix.zhangtu.bean.trip.Trip;

/**
 * Presenter for a trip's paged record list, its filter and joining the trip.
 */
public interface JourneyRecordPresenter {
    /** 加载日志
     * @param refresh 刷新状态 true：刷新，false：加载更多
     */
    void loadRecords(boolean refresh);

    /** 设置状态
     */
    void setFilter(String state);

    /** 获取旅行对象
     */
    Trip getTrip();

    /** 加入旅行
     */
    void joinTrip(Trip trip, String content);
}
