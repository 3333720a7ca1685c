/*
 * Gson type token that supplies the BaseResponse type for parsing the name-save reply in
 * TripEditNameResultTask.
 */
package com.drarinix.zhangtu.fragment.trip;

import com.drarinix.zhangtu.bean.BaseResponse;
import com.google.gson.reflect.TypeToken;

class TripEditNameResponseType extends TypeToken<BaseResponse> {

    final TripEditNameResultTask owner;

    TripEditNameResponseType(TripEditNameResultTask owner) {
        this.owner = owner;
    }
}
