package com.drarinix.zhangtu.mvp.presenter;

import com.drarinix.core.net.RequestCallback;
import com.drarinix.lib.server.zhangtu.bean.CommonResult;
import com.drarinix.lib.server.zhangtu.bean.DataEntity;
import com.drarinix.zhangtu.utils.JsonUtil;

import java.lang.reflect.Type;

/**
 * Reads a response as CommonResult of T. A response that does not parse, or whose result code is
 * not a success, ends in onError like a network failure, with the server's message when it has
 * one.
 */
abstract class ResultCallback<T extends DataEntity> implements RequestCallback {

    /** the full generic type, e.g. from a TypeToken of CommonResult of T */
    private final Type type;

    ResultCallback(Type type) {
        this.type = type;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFailure() {
        onError(null);
    }

    @Override
    public void onSuccess(String result) {
        CommonResult<T> response = JsonUtil.fromJson(result, type);
        if (response != null && response.isSuccess()) {
            onResult(response.data);
        } else {
            onError(response == null ? null : response.getErrorMsg());
        }
    }

    /** data may be null when the server sent none */
    abstract void onResult(T data);

    /** @param message the server's message, or null for a network failure */
    abstract void onError(String message);
}
