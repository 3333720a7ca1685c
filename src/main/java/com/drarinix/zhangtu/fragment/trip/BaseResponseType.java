/*
 * Gson type token for BaseResponse, whose getType result SaveResponseRunnable passes to
 * JsonUtil.fromJson to parse a save reply.
 */
package com.drarinix.zhangtu.fragment.trip;

import com.drarinix.zhangtu.bean.BaseResponse;
import com.google.gson.reflect.TypeToken;

class BaseResponseType extends TypeToken<BaseResponse> {
    final SaveResponseRunnable parent;

    BaseResponseType(SaveResponseRunnable parent) {
        this.parent = parent;
    }
}
