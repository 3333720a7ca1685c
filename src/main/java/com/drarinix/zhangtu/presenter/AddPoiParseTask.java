/*
 * Parses the place-list response on the UI thread and shows it, or falls back to clearing the
 * list.
 */
package com.drarinix.zhangtu.presenter;

import android.text.TextUtils;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.BaseResponse;
import com.drarinix.zhangtu.bean.trip.TripPoiListData;
import com.drarinix.zhangtu.utils.JsonUtil;

import java.lang.reflect.Type;

class AddPoiParseTask implements Runnable {
    final AddPoiCallback callback;
    final String json;

    AddPoiParseTask(AddPoiCallback callback, String json) {
        this.callback = callback;
        this.json = json;
    }

    @Override
    public void run() {
        callback.presenter.view.hideLoaddingDialog();
        if (!TextUtils.isEmpty(json)) {
            // The subclassed token keeps the generic type BaseResponse<TripPoiListData> at
            // runtime, which a plain class literal would lose.
            Type type = new AddPoiListType(this).getType();
            BaseResponse<TripPoiListData> baseResponse = JsonUtil.fromJson(json,
                    type);
            if (baseResponse != null && baseResponse.isSuccess()) {
                callback.presenter.view.showTripPoiList(baseResponse.getData());
                return;
            }

            // Reached for an unparseable or unsuccessful response, then falls through to clear the
            // list.
            callback.presenter.view.showProgress(R.string.str_data_empty);
        }

        // Every path except a successful parse ends here, so an empty body only clears, with no
        // message.
        callback.presenter.view.clearPoiList();
    }
}
