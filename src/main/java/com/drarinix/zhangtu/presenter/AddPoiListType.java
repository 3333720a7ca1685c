/*
 * A Gson type token that lets AddPoiParseTask parse a BaseResponse whose data is a
 * TripPoiListData; parent is only stored.
 */
package com.drarinix.zhangtu.presenter;

import com.drarinix.zhangtu.bean.BaseResponse;
import com.drarinix.zhangtu.bean.trip.TripPoiListData;
import com.google.gson.reflect.TypeToken;

class AddPoiListType extends TypeToken<BaseResponse<TripPoiListData>> {
    final AddPoiParseTask parent;

    AddPoiListType(AddPoiParseTask task) {
        super();
        this.parent = task;
    }
}
