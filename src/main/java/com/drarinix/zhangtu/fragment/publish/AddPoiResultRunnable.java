/*
 * Handles the add-location response on the UI thread. It parses the JSON as a BaseResponse of
 * AddPoiData, and on success it finishes the host activity with RESULT_OK and the new location. An
 * empty, unparsable or unsuccessful body shows the failure instead.
 */
package com.drarinix.zhangtu.fragment.publish;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.drarinix.zhangtu.bean.BaseResponse;
import com.drarinix.zhangtu.bean.publish.addpoi.AddPoiData;
import com.drarinix.zhangtu.utils.JsonUtil;

import java.lang.reflect.Type;

class AddPoiResultRunnable implements Runnable {
    final AddLocationCallback callback;
    final String json;

    AddPoiResultRunnable(AddLocationCallback callback, String json) {
        this.callback = callback;
        this.json = json;
    }

    public void run() {
        this.callback.fragment.loadingDialog.dismiss();
        if(!TextUtils.isEmpty(this.json)) {
            // The token carries the full generic type, so the cast of getData to AddPoiData below
            // matches what was parsed.
            AddPoiTypeToken token = new AddPoiTypeToken(this);
            Type type = token.getType();
            BaseResponse baseResponse =(BaseResponse) JsonUtil.fromJson(this.json, type);
            if(baseResponse != null && baseResponse.isSuccess()) {
                AddPoiData data = (AddPoiData) baseResponse.getData();
                Intent intent = new Intent();
                // The caller gets the fragment's location, is_ac and poi_id, with poi_id converted
                // to a String.
                intent.putExtra("location", this.callback.fragment.location);
                intent.putExtra("is_ac", data.is_ac);
                intent.putExtra("poi_id", String.valueOf(data.poi_id));
                this.callback.fragment.getActivity().setResult(Activity.RESULT_OK, intent);
                this.callback.fragment.getActivity().finish();
                // Returning here skips the failure call below. That call is reached by every other
                // path.
                return;
            }
        }

        this.callback.fragment.showFailure();
    }
}
