/*
 * ActivityView extension that shows trip status from a creator id, a membership and an end flag,
 * refreshes, and shows TripInfoData.
 */
package com.drarinix.zhangtu.contract;

import com.drarinix.zhangtu.bean.trip.TripInfoData;

/**
 * Name: 旅程详情
 */

public interface TripInfoView extends ActivityView {
    void showTripStatus(String creatorId, String membership, boolean isEnd);
    void refreshTripInfo();
    void showTripInfo(TripInfoData data);
}
