/*
 * Builds Observables that send a POST only when subscribed and emit the Gson-decoded response. The
 * static type of the first argument picks the overload: a Class selects ObjectRequestAction, while
 * a Type, such as the getType() of a Gson TypeToken for List<Foo>, selects TypeRequestAction.
 */
package com.drarinix.core.http;

import java.lang.reflect.Type;
import java.util.HashMap;

import rx.Observable;

/**
 * 获取响应的代理factory类
 */
public class RequestFactory {
    /**
     * 获取非数组类型响应的代理
     */
    public static <T> Observable<T> createObservable(Class<T> responseClass, final HashMap<String, String> params, final HashMap<String, String> headers, String url) {
        return Observable.create(new ObjectRequestAction(params, headers, url, responseClass));
    }

    /**
     * 获取数组类型响应的代理。
     */
    public static <T> Observable<T> createObservable(Type responseType, final HashMap<String, String> params, final HashMap<String, String> headers, String url) {
        return Observable.create(new TypeRequestAction(params, headers, url, responseType));
    }
}
