package com.drarinix.core.http;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.squareup.okhttp.an;
import com.squareup.okhttp.internal.http.RequestException;

import java.io.IOException;
import java.util.HashMap;

import rx.i;

/**
 * 一般请求响应代理
 */
final class ObjectRequestAction implements rx.a_2.a_3 {
    final HashMap params;
    final HashMap headers;
    final String url;
    final Class responseClass;

    ObjectRequestAction(final HashMap params, final HashMap headers, String url, Class responseClass) {
        this.params = params;
        this.headers = headers;
        this.url = url;
        this.responseClass = responseClass;
    }

    /**
     * The subscriber must be an i; any other type fails the cast.
     */
    @Override
    public void a(Object subscriber) {
        sendRequest((i) subscriber);
    }

    /**
     * I/O failures become RequestException. Parse errors arrive as JsonParseException, with
     * IllegalStateException rewrapped so subscribers see one type. An empty or null body gives
     * ResponseException. Other runtime exceptions escape to the caller.
     */
    public void sendRequest(final i subscriber) {
        try {
            an response = HttpClient.execute(params, headers, url);
            String responseString = HttpClient.readBody(response);
            if (!TextUtils.isEmpty(responseString)) {
                Gson gson = new Gson();
                subscriber.a(gson.a(responseString, responseClass));
                // Reached only after a value was delivered; error paths never call it.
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
