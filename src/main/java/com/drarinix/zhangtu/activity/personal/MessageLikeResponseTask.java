/*
 * Main-thread handler for a like-message response body: it parses the JSON into
 * BaseResponse<MessageLikeAndShareData> and passes the data to showData on the activity.
 */
package com.drarinix.zhangtu.activity.personal;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.BaseResponse;
import com.drarinix.zhangtu.bean.message.MessageLikeAndShareData;
import com.drarinix.zhangtu.utils.JsonUtil;
import com.drarinix.zhangtu.utils.ToastUtil;

import java.lang.reflect.Type;

class MessageLikeResponseTask implements Runnable {
    final MessageLikeCallback parent;
    final String responseBody;

    MessageLikeResponseTask(MessageLikeCallback parent, String responseBody) {
        this.parent = parent;
        this.responseBody = responseBody;
    }

    @Override
    public void run() {
        // Loading is hidden before parsing, so the spinner stops whatever the outcome.
        parent.activity.hideLoading();
        Type type = new MessageLikeResponseType(this).getType();
        BaseResponse<MessageLikeAndShareData> result = JsonUtil.fromJson(responseBody, type);
        // A null parse result or an unsuccessful response shows the load-failed toast, while a
        // successful response with null data shows nothing.
        if (result != null && result.isSuccess()) {
            if (result.getData() != null) {
                parent.activity.showData(result.getData());
            }
        } else {
            ToastUtil.show(R.string.load_message_shared_failed);
        }
    }
}
