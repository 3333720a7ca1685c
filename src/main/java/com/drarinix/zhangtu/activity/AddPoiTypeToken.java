/*
 * Gson type token that captures the generic type BaseResponse<AddPoiData>, so JSON can be parsed
 * into that nested response type.
 */
package com.drarinix.zhangtu.activity;

import com.drarinix.zhangtu.bean.BaseResponse;
import com.drarinix.zhangtu.bean.publish.addpoi.AddPoiData;
import com.google.gson.reflect.TypeToken;

class AddPoiTypeToken extends TypeToken<BaseResponse<AddPoiData>> {
    final PoiAddResultTask activity;

    AddPoiTypeToken(PoiAddResultTask activity) {
        this.activity = activity;
    }
}
