/*
 * Sends one HTTP request each time an RxJava Observable built on it is subscribed, and emits the
 * response JSON decoded by Gson into responseClass. sendRequest calls HttpClient.execute and
 * readBody on the subscribing thread. It then either emits the value followed by completion, or
 * reports a single error. IO failures become RequestException, a missing body becomes
 * ResponseException carrying the HTTP status message, and decoding failures arrive as
 * JsonParseException.
 */
package com.drarinix.core.http;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.internal.http.RequestException;

import java.io.IOException;
import java.util.HashMap;

import rx.Observable;
import rx.Subscriber;

/**
 * 一般请求响应代理
 */
final class ObjectRequestAction implements Observable.OnSubscribe {
    /**
     * The maps are raw types: they must hold String keys and values, or the loops in execute fail
     * with a ClassCastException.
     */
    final HashMap params;
    final HashMap headers;
    final String url;
    final Class responseClass;

    /**
     * Stores the arguments only; no request is made until a subscriber arrives, so each
     * subscription sends its own request.
     */
    ObjectRequestAction(final HashMap params, final HashMap headers, String url, Class responseClass) {
        this.params = params;
        this.headers = headers;
        this.url = url;
        this.responseClass = responseClass;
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
            // readBody returns null for a non-2xx status; an empty successful body also takes the
            // else branch.
            if (!TextUtils.isEmpty(responseString)) {
                Gson gson = new Gson();
                subscriber.onNext(gson.fromJson(responseString, responseClass));
                subscriber.onCompleted();
            } else {
                subscriber.onError(new ResponseException(response.message()));
            }
        } catch (IOException e) {
            subscriber.onError(new RequestException(e));
        } catch (JsonParseException e) {
            subscriber.onError(e);
        } catch (IllegalStateException e) {
            // Rewrapped so that subscribers see every decoding failure as a JsonParseException.
            subscriber.onError(new JsonParseException(e.getMessage()));
        }
    }
}
