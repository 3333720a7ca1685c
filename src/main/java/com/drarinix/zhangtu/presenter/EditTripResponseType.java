/*
 * Captures BaseResponse as a Gson TypeToken for parsing edit replies. The parent field is only
 * stored.
 */
package com.drarinix.zhangtu.presenter;

import com.drarinix.zhangtu.bean.BaseResponse;
import com.google.gson.reflect.TypeToken;

class EditTripResponseType extends TypeToken<BaseResponse> {
    final EditTripResponseRunnable parent;

    EditTripResponseType(EditTripResponseRunnable parent) {
        super();
        this.parent = parent;
    }
}
