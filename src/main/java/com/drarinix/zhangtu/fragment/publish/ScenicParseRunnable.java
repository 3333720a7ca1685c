package com.drarinix.zhangtu.fragment.publish;

import android.text.TextUtils;
import android.view.View;

import com.drarinix.zhangtu.bean.BaseResponse;
import com.drarinix.zhangtu.bean.publish.scenic.ScenicData;
import com.drarinix.zhangtu.utils.JsonUtil;

import java.lang.reflect.Type;

class ScenicParseRunnable implements Runnable {
    final ScenicFetchTask fetchTask;
    final String json;

    ScenicParseRunnable(ScenicFetchTask fetchTask, String json) {
        this.fetchTask = fetchTask;
        this.json = json;
    }

    /**
     * Only a successful response with a non-empty scenic id updates the view and the location
     * address, so fragment.location must be non-null then. If the id is still empty afterwards the
     * address lookup runs instead; a previously set id is kept and pushed into the data builder again.
     */
    @Override
    public void run() {
        if (!TextUtils.isEmpty(fetchTask.fragment.locationText.getText())) {
            return; // a place picked meanwhile is kept, as onLocationReady keeps one
        }
        if (!TextUtils.isEmpty(json)) {
            Type listType = new ScenicResponseType(this).getType();
            BaseResponse<ScenicData> response = (BaseResponse<ScenicData>) JsonUtil.fromJson(json, listType);
            if (response != null && response.isSuccess() && response.getData() != null &&
                    !TextUtils.isEmpty(response.getData().getScenicId())) {
                fetchTask.fragment.scenicId = response.getData().getScenicId();
                fetchTask.fragment.locationText.setVisibility(View.VISIBLE);
                fetchTask.fragment.locationText.setText(response.getData().getScenicName());
                fetchTask.fragment.locationProgress.setVisibility(View.GONE);
                fetchTask.fragment.location.addr = response.getData().getScenicName();
            }
        }
        if (TextUtils.isEmpty(fetchTask.fragment.scenicId)) {
            fetchTask.fragment.requestRegeo();
        } else {
            fetchTask.fragment.publisher.getDataBuilder().buildScenicId(fetchTask.fragment.scenicId);
        }
    }
}
