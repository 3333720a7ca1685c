package com.drarinix.zhangtu.bean;

import android.text.TextUtils;

/**
 * The server's reply: a result block and the data of type T. Parsed with a TypeToken that names T.
 */
public class BaseResponse<T> {
    public Result result;
    public T data;

    /**
     * A null result counts as failure.
     */
    public boolean isSuccess() {
        return result != null && result.isSuccess();
    }

    /** Whether the server sent a message with the result. */
    public boolean hasMsg() {
        return result != null && !TextUtils.isEmpty(result.result_msg);
    }

    public Result getResult() {
        return result;
    }

    public T getData() {
        return data;
    }
}
