/*
 * Sends one HTTP request per subscription and emits the body decoded by Gson into a
 * java.lang.reflect.Type, which can carry generic arguments such as List<Foo>. sendRequest runs
 * HttpClient.execute and readBody on the subscribing thread. It then either emits the decoded
 * value followed by completion, or a single error. IO failures become RequestException, an absent
 * or empty body becomes ResponseException carrying the status message, and Gson failures arrive as
 * JsonParseException.
 */
package com.drarinix.core.http;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.internal.http.RequestException;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;

import rx.Observable;
import rx.Subscriber;

/**
 * 用于数组返回的请求代理
 */
final class TypeRequestAction implements Observable.OnSubscribe {
    final HashMap params;
    final HashMap headers;
    final String url;
    /**
     * Unlike a Class, this can name generic element types, so Gson builds typed list elements
     * instead of generic maps.
     */
    final Type responseType;

    TypeRequestAction(final HashMap params, final HashMap headers, String url, Type responseType) {
        this.params = params;
        this.headers = headers;
        this.url = url;
        this.responseType = responseType;
    }

    /**
     * The subscriber must be a Subscriber; any other type fails the cast.
     */
    @Override
    public void call(Object subscriber) {
        sendRequest((Subscriber) subscriber);
    }

    public void sendRequest(final Subscriber subscriber) {
        try {
            Response response = HttpClient.execute(params, headers, url);
            String responseString = HttpClient.readBody(response);
            // Both a non-2xx status, which makes readBody return null, and an empty successful
            // body lead to the ResponseException branch.
            if (!TextUtils.isEmpty(responseString)) {
                Gson gson = new Gson();
                subscriber.onNext(gson.fromJson(responseString, responseType));
                subscriber.onCompleted();
            } else {
                subscriber.onError(new ResponseException(response.message()));
            }
        } catch (IOException e) {
            subscriber.onError(new RequestException(e));
        } catch (JsonParseException e) {
            subscriber.onError(e);
        } catch (IllegalStateException e) {
            // Rewrapped so that every decoding failure reaches the subscriber as
            // JsonParseException.
            subscriber.onError(new JsonParseException(e.getMessage()));
        }
    }
}
