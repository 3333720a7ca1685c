/*
 * Gson type token for a raw BaseResponse with no data type, for parsing replies without a typed
 * data payload.
 */
package com.drarinix.zhangtu.fragment.trip;

import com.drarinix.zhangtu.bean.BaseResponse;
import com.google.gson.reflect.TypeToken;

class BaseResponseTypeToken extends TypeToken<BaseResponse> {

    final TripAddNewPlayerFragment fragment;

    BaseResponseTypeToken(TripAddNewPlayerFragment fragment) {
        this.fragment = fragment;
    }
}
