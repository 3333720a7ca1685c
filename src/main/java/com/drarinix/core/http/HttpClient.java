/*
 * Sends form-encoded POST requests through one shared, statically configured OkHttp client and
 * logs the traffic. execute builds a request from optional header and form maps, runs it
 * synchronously on the calling thread and returns the raw Response. readBody then turns a
 * successful response into its text, or into null otherwise, and reads or closes the body in both
 * branches. The static block sets a 20-second connect timeout, turns off retry on connection
 * failure and registers LoggingInterceptor, so every request made through client passes that
 * interceptor.
 */
package com.drarinix.core.http;

import com.drarinix.core.util.Logger;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.HashMap;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class HttpClient {
    /**
     * Shared by every execute call, so the static settings apply to all requests; it is public, so
     * other code can change them as well.
     */
    public static final OkHttpClient client = new OkHttpClient();

    static {
        //增加超时时间
        client.setConnectTimeout(20, TimeUnit.SECONDS);
        // A failed connection therefore reaches the caller as an IOException from execute instead
        // of being retried.
        client.setRetryOnConnectionFailure(false);
        // Added through interceptors(), so it runs once per call and wraps the whole exchange.
        client.interceptors().add(new LoggingInterceptor());
    }

    public static Response execute(final HashMap<String, String> params, final HashMap<String, String> headers, String url) throws IOException {
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        // Either map may be null and is then skipped. A form body is passed to the builder even
        // when params is null.
        if (headers != null) {
            Set<String> set = headers.keySet();
            // HashMap keys are unique, so each header name is added once, in HashMap iteration
            // order rather than insertion order.
            for (String value : set) {
                builder.addHeader(value, headers.get(value));
            }
        }

        // This builder collects the form fields of the POST body; for example, params {a=1, b=2}
        // is sent as a=1&b=2, with the pairs in map iteration order.
        FormEncodingBuilder headerBuilder = new FormEncodingBuilder();
        if (params != null) {
            Set<String> set = params.keySet();
            for (String value : set) {
                headerBuilder.add(value, params.get(value));
            }
        }
        // The request is always a POST; null or empty params give an empty form body.
        builder.post(headerBuilder.build());
        Request request = builder.build();
        // Blocks the calling thread until the response headers arrive or an IOException is thrown.
        Response response = client.newCall(request).execute();
        return response;
    }

    /**
     * Returns null unless response.isSuccessful() is true. The full body text is also logged.
     */
    public static String readBody(Response response) throws IOException {
        String json = null;
        if (response.isSuccessful()) {
            // string() reads the whole body into memory and closes it.
            json = response.body().string();
            Logger.debug("lisi", json);
        } else {
            // Closing the unread body releases the connection.
            response.body().close();
        }
        return json;
    }


    /**
     * Logs each request, then its response with the elapsed time around chain.proceed(request). Example:
     * t2 - t1 = 12,500,000 ns prints 12.5ms.
     */
    static class LoggingInterceptor implements Interceptor {
        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            Request request = chain.request();

            long t1 = System.nanoTime();
            Logger.info("lisi", String.format("Sending request %s on %s%n%s",
                    request.url(), chain.connection(), request.headers()));

            Response response = chain.proceed(request);

            long t2 = System.nanoTime();

            if (response != null) {
                Logger.info("lisi", String.format("Received response for %s in %.1fms%n%s",
                        response.request().url(), (t2 - t1) / 1e6d, response.headers()));
            }

            return response;
        }
    }
}
