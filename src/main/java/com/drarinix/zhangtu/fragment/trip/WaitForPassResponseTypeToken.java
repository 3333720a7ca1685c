/*
 * Gson type token for BaseResponse of TripWaitforpassData, so the pending-list JSON is parsed with
 * its data type kept.
 */
package com.drarinix.zhangtu.fragment.trip;

import com.drarinix.zhangtu.bean.BaseResponse;
import com.drarinix.zhangtu.bean.trip.TripWaitforpassData;
import com.google.gson.reflect.TypeToken;

class WaitForPassResponseTypeToken extends TypeToken<BaseResponse<TripWaitforpassData>> {

    final TripWaitForPassFragment fragment;

    WaitForPassResponseTypeToken(TripWaitForPassFragment fragment) {
        this.fragment = fragment;
    }
}
