/*
 * TypeToken subclass that captures BaseResponse<ScenicData>, so ScenicParseRunnable can pass the
 * full generic type to JsonUtil.fromJson.
 */
package com.drarinix.zhangtu.fragment.publish;

import com.drarinix.zhangtu.bean.BaseResponse;
import com.drarinix.zhangtu.bean.publish.scenic.ScenicData;
import com.google.gson.reflect.TypeToken;

class ScenicResponseType extends TypeToken<BaseResponse<ScenicData>> {
    final ScenicParseRunnable parser;

    ScenicResponseType(ScenicParseRunnable parser) {
        this.parser = parser;
    }
}
