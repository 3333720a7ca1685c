/*
 * Gson TypeToken subclass whose getType() returns the full BaseResponse<NoticeSettingInfo> type,
 * so JSON parsing keeps the type argument that erasure would otherwise drop.
 */
package com.drarinix.zhangtu.activity.setting;

import com.drarinix.zhangtu.bean.BaseResponse;
import com.drarinix.zhangtu.bean.NoticeSettingInfo;
import com.google.gson.reflect.TypeToken;

class MessageSettingsTypeToken extends TypeToken<BaseResponse<NoticeSettingInfo>> {

    final MessageSettingsResponseHandler handler;

    MessageSettingsTypeToken(MessageSettingsResponseHandler handler) {
        this.handler = handler;
    }

}
