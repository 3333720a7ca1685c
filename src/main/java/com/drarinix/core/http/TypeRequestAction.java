package com.drarinix.core.http;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.squareup.okhttp.an;
import com.squareup.okhttp.internal.http.RequestException;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;

import rx.i;

/**
 * 用于数组返回的请求代理
 */
final class TypeRequestAction implements rx.a_2.a_3 {
    final HashMap params;
    final HashMap headers;
    final String url;
    final Type responseType;

    TypeRequestAction(final HashMap params, final HashMap headers, String url, Type responseType) {
        this.params = params;
        this.headers = headers;
        this.url = url;
        this.responseType = responseType;
    }

    /**
     * The subscriber must be an i; any other type fails the cast.
     */
    @Override
    public void a(Object subscriber) {
        sendRequest((i) subscriber);
    }

    /**
     * Same mapping as the object variant: I/O to RequestException, IllegalStateException rewrapped
     * as JsonParseException, and an empty or null body to ResponseException. Other runtime
     * exceptions escape.
     */
    public void sendRequest(final i subscriber) {
        try {
            an response = HttpClient.execute(params, headers, url);
            String responseString = HttpClient.readBody(response);
            if (!TextUtils.isEmpty(responseString)) {
                Gson gson = new Gson();
                subscriber.a((Object) gson.a(responseString, responseType));
                // Called only on success, after the decoded value.
                subscriber.a();
            } else {
                subscriber.a(new ResponseException(response.e()));
            }
        } catch (IOException e) {
            subscriber.a(new RequestException(e));
        } catch (JsonParseException e) {
            subscriber.a(e);
        } catch (IllegalStateException e) {
            subscriber.a(new JsonParseException(e.getMessage()));
        }
    }
}
