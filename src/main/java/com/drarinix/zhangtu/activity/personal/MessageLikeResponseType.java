/*
 * TypeToken subclass that captures the generic type BaseResponse<MessageLikeAndShareData>, so JSON
 * parsing keeps the type argument at run time.
 */
package com.drarinix.zhangtu.activity.personal;

import com.drarinix.zhangtu.bean.BaseResponse;
import com.drarinix.zhangtu.bean.message.MessageLikeAndShareData;
import com.google.gson.reflect.TypeToken;

class MessageLikeResponseType extends TypeToken<BaseResponse<MessageLikeAndShareData>> {
    final MessageLikeResponseTask parent;

    MessageLikeResponseType(MessageLikeResponseTask parent) {
        this.parent = parent;
    }
}
