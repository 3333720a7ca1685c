/*
 * Gson type token for a raw BaseResponse, used where only the success flag is read.
 */
package com.drarinix.zhangtu.fragment.publish;

import com.drarinix.zhangtu.bean.BaseResponse;
import com.google.gson.reflect.TypeToken;

class CommentEditTypeToken extends TypeToken<BaseResponse> {
    final CommentEditResultRunnable outer;

    CommentEditTypeToken(CommentEditResultRunnable outer) {
        this.outer = outer;
    }
}
