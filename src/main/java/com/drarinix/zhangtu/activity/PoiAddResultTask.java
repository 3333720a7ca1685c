/*
 * Handles the reply to adding a new location. It dismisses the geocoding dialog and parses the
 * JSON with Gson. On success it returns location, is_ac and poi_id to the caller and finishes.
 * Otherwise it calls notifyLocationUpdated.
 */
package com.drarinix.zhangtu.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.drarinix.zhangtu.bean.BaseResponse;
import com.drarinix.zhangtu.bean.publish.addpoi.AddPoiData;
import com.google.gson.Gson;

class PoiAddResultTask implements Runnable {
    final AddNewLocationTaskCallback owner;
    final String json;

    PoiAddResultTask(AddNewLocationTaskCallback addNewLocationTaskCallback, String str) {
        this.owner = addNewLocationTaskCallback;
        this.json = str;
    }

    @Override
    public void run() {
        this.owner.activity.geocoding.dismiss();
        if (!TextUtils.isEmpty(this.json)) {
            // AddPoiTypeToken carries the full generic type, so Gson can build the data field as
            // AddPoiData rather than a plain map.
            BaseResponse<AddPoiData> response = (BaseResponse) new Gson().fromJson(this.json, new AddPoiTypeToken(this).getType());
            if (response != null && response.isSuccess()) {
                AddPoiData data = response.getData();
                Intent i = new Intent();
                Log.d("tester", "onSuccess" + this.owner.activity.location + "," + data.poi_id);
                i.putExtra("location", this.owner.activity.location);
                i.putExtra("is_ac", data.is_ac);
                i.putExtra("poi_id", data.poi_id);
                // -1 is Activity.RESULT_OK, so the calling screen receives these extras as a
                // success.
                this.owner.activity.setResult(-1, i);
                this.owner.activity.finish();
                return;
            }
        }
        // Reached on an empty reply, a null parse result or a response that is not a success.
        this.owner.activity.notifyLocationUpdated();
    }
}
