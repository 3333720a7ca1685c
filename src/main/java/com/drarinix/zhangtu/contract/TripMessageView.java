/*
 * ActivityView extension that shows or updates one trip message at an index, shows the whole data
 * set, and sets an unread count from an int.
 */
package com.drarinix.zhangtu.contract;

import com.drarinix.zhangtu.bean.trip.TripMessageData;

/**
 * Name: 旅程消息界面
 */
public interface TripMessageView extends ActivityView {
    void showMessage(TripMessageData.TripMessage message, int index);
    void updateMessage(TripMessageData.TripMessage message, int index);
    void showMessageData(TripMessageData tripMessageData);
    void setUnreadCount(int result_type);
}
