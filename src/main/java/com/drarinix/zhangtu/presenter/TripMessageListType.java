/*
 * A Gson type token that lets TripMessageParseTask parse a BaseResponse whose data is
 * TripMessageData; parent is only stored.
 */
package com.drarinix.zhangtu.presenter;

import com.drarinix.zhangtu.bean.BaseResponse;
import com.drarinix.zhangtu.bean.trip.TripMessageData;
import com.google.gson.reflect.TypeToken;

class TripMessageListType extends TypeToken<BaseResponse<TripMessageData>> {
    final TripMessageParseTask parent;

    TripMessageListType(TripMessageParseTask task) {
        super();
        this.parent = task;
    }
}
