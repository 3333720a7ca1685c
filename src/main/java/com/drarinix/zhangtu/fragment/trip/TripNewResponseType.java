/*
 * Gson type token that supplies the BaseResponse type for parsing the create-trip reply.
 */
package com.drarinix.zhangtu.fragment.trip;

import com.drarinix.zhangtu.bean.BaseResponse;
import com.google.gson.reflect.TypeToken;

class TripNewResponseType extends TypeToken<BaseResponse> {

    final TripNewResultTask owner;

    TripNewResponseType(TripNewResultTask owner) {
        this.owner = owner;
    }
}
