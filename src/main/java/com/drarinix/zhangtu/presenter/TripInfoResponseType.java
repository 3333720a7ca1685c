/*
 * Captures BaseResponse<TripInfoData> as a Gson TypeToken so the generic data type is kept for
 * parsing. The parent field is only stored.
 */
package com.drarinix.zhangtu.presenter;

import com.drarinix.zhangtu.bean.BaseResponse;
import com.drarinix.zhangtu.bean.trip.TripInfoData;
import com.google.gson.reflect.TypeToken;

class TripInfoResponseType extends TypeToken<BaseResponse<TripInfoData>> {
    final LoadTripInfoResponseRunnable parent;

    TripInfoResponseType(LoadTripInfoResponseRunnable parent) {
        super();
        this.parent = parent;
    }
}
