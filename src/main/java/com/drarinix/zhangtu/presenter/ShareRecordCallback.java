/*
 * Keeps a reference to the ShareListener that issued the request. Its three callbacks are empty,
 * so the request shows no dialog or toast.
 */
package com.drarinix.zhangtu.presenter;

import com.drarinix.core.net.RequestCallback;

// 分享记录请求不处理返回结果
class ShareRecordCallback implements RequestCallback {

    final SharePresenterImpl.ShareListener listener;

    ShareRecordCallback(SharePresenterImpl.ShareListener listener) {
        this.listener = listener;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onFailure() {

    }

    @Override
    public void onSuccess(String t) {

    }
}
