/*
 * Handles the footprint info request for PersonalFootprintActivity. On success it parses the reply
 * as BaseResponse<FootprintInfo>, keeps the data on the activity, draws its footprints and updates
 * the like and share counts. Start and failure change nothing.
 */
package com.drarinix.zhangtu.activity.personal;

import com.drarinix.core.net.RequestCallback;
import com.drarinix.zhangtu.bean.BaseResponse;
import com.drarinix.zhangtu.bean.FootprintInfo;
import com.drarinix.zhangtu.utils.JsonUtil;
import com.drarinix.zhangtu.utils.StringUtils;

import java.lang.reflect.Type;

class FootprintInfoCallback implements RequestCallback {
    final PersonalFootprintActivity activity;

    FootprintInfoCallback(PersonalFootprintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onFailure() {

    }

    @Override
    public void onSuccess(String message) {
        // The TypeToken subclass keeps the generic type, which Gson needs to build the nested
        // FootprintInfo.
        Type type = new FootprintInfoTypeToken(this).getType();
        BaseResponse<FootprintInfo> list = JsonUtil.fromJson(message, type);
        if (list != null && list.isSuccess() && list.getData() != null) {
            activity.footprintInfo = list.getData();
            // Markers are only requested for a non-empty list, but the counts are updated either
            // way; the empty string prefix turns each formatted count into text.
            if (list.getData().list != null && list.getData().list.size() > 0) {
                activity.showFootprints(list.getData().list);
            }

            activity.updateLikeCount("" + StringUtils.formatCount(list.getData().like_cnt));
            activity.updateShareCount("" + StringUtils.formatCount(list.getData().share_cnt));
        }
    }
}
