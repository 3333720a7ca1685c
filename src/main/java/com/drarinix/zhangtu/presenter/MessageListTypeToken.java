/*
 * TypeToken subclass whose getType yields BaseResponse<MessageData>; MessageListCallback uses it
 * to parse the reply.
 */
package com.drarinix.zhangtu.presenter;

import com.drarinix.zhangtu.bean.BaseResponse;
import com.drarinix.zhangtu.bean.message.MessageData;
import com.google.gson.reflect.TypeToken;

class MessageListTypeToken extends TypeToken<BaseResponse<MessageData>> {
    final MessageListCallback callback;

    MessageListTypeToken(MessageListCallback callback) {
        this.callback = callback;
    }
}
