/*
 * Subclassing TypeToken keeps the generic type BaseResponse<TripCover> at runtime, so Gson can
 * parse the cover upload response.
 */
package com.drarinix.zhangtu.activity.trip;

import com.drarinix.zhangtu.bean.BaseResponse;
import com.drarinix.zhangtu.bean.TripCover;
import com.google.gson.reflect.TypeToken;

class TripCoverResponseType extends TypeToken<BaseResponse<TripCover>> {

    final UploadSuccessRunnable owner;

    TripCoverResponseType(UploadSuccessRunnable runnable) {

        this.owner = runnable;
    }
}
