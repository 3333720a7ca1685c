package com.drarinix.zhangtu.utils;

import com.drarinix.core.net.RequestCallback;

/**
 *      description : 空的请求回调
 */
final class EmptyRequestCallback implements RequestCallback {

    /**
     * Every callback is a no-op, for requests whose outcome is not used.
     */
    @Override
    public void onStart() {

    }

    @Override
    public void onFailure() {

    }

    @Override
    public void onSuccess(String code) {

    }
}
