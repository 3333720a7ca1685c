package com.drarinix.core.net;

/**
 * 网络请求回调。onStart 在发起请求的线程上调用，onFailure / onSuccess 在主线程上调用。
 */
public interface RequestCallback {

    /** 请求开始 */
    void onStart();

    /** 网络或服务器错误，没有可用的响应内容 */
    void onFailure();

    /** 请求成功，参数为响应的文本 */
    void onSuccess(String result);
}
