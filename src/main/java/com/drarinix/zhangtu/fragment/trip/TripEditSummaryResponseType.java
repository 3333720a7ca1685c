/*
 * Gson type token that supplies the BaseResponse type for parsing the summary-save reply in
 * TripEditSummaryResultTask.
 */
package com.drarinix.zhangtu.fragment.trip;

import com.drarinix.zhangtu.bean.BaseResponse;
import com.google.gson.reflect.TypeToken;

class TripEditSummaryResponseType extends TypeToken<BaseResponse> {

    final TripEditSummaryResultTask owner;

    TripEditSummaryResponseType(TripEditSummaryResultTask owner) {
        this.owner = owner;
    }
}
