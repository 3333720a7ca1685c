/*
 * Gson type token for the raw BaseResponse type, used to parse the accept reply.
 */
package com.drarinix.zhangtu.fragment.player;

import com.drarinix.zhangtu.bean.BaseResponse;
import com.google.gson.reflect.TypeToken;

class BaseResponseType extends TypeToken<BaseResponse> {

    final NewPlayerFragment fragment;
    BaseResponseType(NewPlayerFragment fragment) {
        this.fragment = fragment;
    }
}
