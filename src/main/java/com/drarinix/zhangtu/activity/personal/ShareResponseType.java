/*
 * TypeToken subclass that keeps the generic type BaseResponse<MessageLikeAndShareData> available
 * at run time for JsonUtil.fromJson in ShareResponseTask.
 */
package com.drarinix.zhangtu.activity.personal;

import com.drarinix.zhangtu.bean.BaseResponse;
import com.drarinix.zhangtu.bean.message.MessageLikeAndShareData;
import com.google.gson.reflect.TypeToken;

class ShareResponseType extends TypeToken<BaseResponse<MessageLikeAndShareData>> {
    final ShareResponseTask parent;

    ShareResponseType(ShareResponseTask parent) {
        this.parent = parent;
    }
}
