/*
 * Generic response envelope that holds a result block with a code and message, plus a typed data
 * payload. isSuccess needs a non-null result whose code is exactly 1. getErrorMsg returns the
 * server message, or a fixed placeholder when the result or its message is null or empty.
 */
package com.drarinix.lib.server.zhangtu.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class CommonResult<T extends DataEntity> {

    @SerializedName("result")
    public ResultEntity result;

    @SerializedName("data")
    public T data;

    public boolean isSuccess() {
        return result != null && result.isSuccess();
    }

    public String getErrorMsg() {
        if (result != null && !TextUtils.isEmpty(result.resultMsg)) {
            return result.resultMsg;
        } else {
            return "error msg is empty";
        }
    }

    public static class ResultEntity {
        @SerializedName("result_code")
        public int resultCode;

        @SerializedName("result_msg")
        public String resultMsg;

        public boolean isSuccess() {
            // Only 1 counts as success; 0, a missing code (which Gson leaves at 0) or any other
            // value fails.
            return resultCode == 1;
        }
    }
}
