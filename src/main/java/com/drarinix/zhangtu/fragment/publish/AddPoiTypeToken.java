/*
 * Gson type token for BaseResponse<AddPoiData>. Subclassing TypeToken keeps the generic argument
 * at runtime, and the outer reference is only stored.
 */
package com.drarinix.zhangtu.fragment.publish;

import com.drarinix.zhangtu.bean.BaseResponse;
import com.drarinix.zhangtu.bean.publish.addpoi.AddPoiData;
import com.google.gson.reflect.TypeToken;

class AddPoiTypeToken extends TypeToken<BaseResponse<AddPoiData>> {
    final AddPoiResultRunnable outer;

    AddPoiTypeToken(AddPoiResultRunnable outer) {
        this.outer = outer;
    }
}
