package com.drarinix.core.net;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.drarinix.core.http.HttpClient;
import com.drarinix.core.http.UploadProgressListener;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * 网络请求管理。每个请求用一个 key 登记它的回调：同一个 key 再次请求或被 remove 时，
 * 旧请求的结果不再送达。请求在后台线程执行，结果在主线程回调。
 */
public class CacheManager {
    private static final String TAG = "CacheManager";
    private static final MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");
    private static final MediaType IMAGE_JPEG = MediaType.parse("image/jpeg");

    /** key -> 正在等待结果的回调 */
    private static final HashMap<String, RequestCallback> callbacks = new HashMap<String, RequestCallback>();
    private static Handler mainHandler;

    /**
     * 发起新请求前调用：同一个 key 下还没有返回的请求，其结果将被丢弃。
     */
    public static void checkCallback(String key) {
        remove(key);
    }

    /**
     * 取消 key 下等待中的回调。
     */
    public static void remove(String key) {
        if (key == null) {
            return;
        }
        synchronized (callbacks) {
            callbacks.remove(key);
        }
    }

    /**
     * POST 表单请求。
     */
    public static void request(Map<String, String> params, String url, String key, RequestCallback callback) {
        Request request = new Request.Builder().url(url).post(formBody(params)).build();
        enqueue(request, key, callback);
    }

    /**
     * GET 请求。
     */
    public static void load(String url, String key, RequestCallback callback) {
        Request request = new Request.Builder().url(url).get().build();
        enqueue(request, key, callback);
    }

    /**
     * 上传一段数据（如头像），字段名为 name。extraParams 作为请求头发送。
     */
    public static void upload(Map<String, String> params, Map<String, String> extraParams, String name,
                              byte[] data, String url, String key, RequestCallback callback) {
        MultipartBuilder builder = multipart(params);
        if (data != null) {
            builder.addFormDataPart(name, name + ".jpg", RequestBody.create(IMAGE_JPEG, data));
        }
        enqueue(buildRequest(url, extraParams, builder.build()), key, callback);
    }

    /**
     * 上传文件，files 的 key 为字段名。
     */
    public static void upload(Map<String, String> params, Map<String, String> extraParams,
                              Map<String, File> files, String url, String key, RequestCallback callback) {
        RequestBody body = multipartFiles(params, files);
        enqueue(buildRequest(url, extraParams, body), key, callback);
    }

    /**
     * 同步上传文件（在调用线程执行），listener 收到已写出的字节数。
     */
    public static Response upload(Map<String, String> params, Map<String, String> extraParams,
                                  Map<String, File> files, String url, String key,
                                  UploadProgressListener listener) throws IOException {
        RequestBody body = multipartFiles(params, files);
        if (listener != null) {
            body = new ProgressRequestBody(body, listener);
        }
        Log.d(TAG, "upload " + key + " " + url);
        return HttpClient.client.newCall(buildRequest(url, extraParams, body)).execute();
    }

    private static Request buildRequest(String url, Map<String, String> headers, RequestBody body) {
        Request.Builder builder = new Request.Builder().url(url).post(body);
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                if (entry.getValue() != null) {
                    builder.header(entry.getKey(), entry.getValue());
                }
            }
        }
        return builder.build();
    }

    private static RequestBody formBody(Map<String, String> params) {
        FormEncodingBuilder builder = new FormEncodingBuilder();
        boolean added = false;
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getValue() != null) {
                    builder.add(entry.getKey(), entry.getValue());
                    added = true;
                }
            }
        }
        if (!added) {
            // FormEncodingBuilder 不能生成空的表单
            return RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), "");
        }
        return builder.build();
    }

    private static MultipartBuilder multipart(Map<String, String> params) {
        MultipartBuilder builder = new MultipartBuilder().type(MultipartBuilder.FORM);
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getValue() != null) {
                    builder.addFormDataPart(entry.getKey(), entry.getValue());
                }
            }
        }
        return builder;
    }

    private static RequestBody multipartFiles(Map<String, String> params, Map<String, File> files) {
        MultipartBuilder builder = multipart(params);
        if (files != null) {
            for (Map.Entry<String, File> entry : files.entrySet()) {
                File file = entry.getValue();
                if (file != null) {
                    builder.addFormDataPart(entry.getKey(), file.getName(), RequestBody.create(OCTET_STREAM, file));
                }
            }
        }
        return builder.build();
    }

    private static void enqueue(Request request, final String key, final RequestCallback callback) {
        if (key != null) {
            synchronized (callbacks) {
                callbacks.put(key, callback);
            }
        }
        if (callback != null) {
            callback.onStart();
        }
        HttpClient.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                Log.w(TAG, "request failed: " + request.urlString() + " " + e);
                deliver(key, callback, null);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                String body = null;
                try {
                    if (response.isSuccessful()) {
                        body = response.body().string();
                    } else {
                        Log.w(TAG, "http " + response.code() + " " + response.request().urlString());
                    }
                } catch (IOException e) {
                    Log.w(TAG, "read failed: " + response.request().urlString() + " " + e);
                    body = null;
                } finally {
                    response.body().close();
                }
                deliver(key, callback, body);
            }
        });
    }

    /**
     * 在主线程送达结果；body 为 null 表示失败。key 下的回调已被替换或移除时不送达。
     */
    private static void deliver(final String key, final RequestCallback callback, final String body) {
        handler().post(new Runnable() {
            @Override
            public void run() {
                if (key != null) {
                    synchronized (callbacks) {
                        if (callbacks.get(key) != callback) {
                            return;
                        }
                        callbacks.remove(key);
                    }
                }
                if (callback == null) {
                    return;
                }
                if (body == null) {
                    callback.onFailure();
                } else {
                    callback.onSuccess(body);
                }
            }
        });
    }

    private static synchronized Handler handler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    /**
     * 统计已写出字节数的请求体。
     */
    static final class ProgressRequestBody extends RequestBody {
        private final RequestBody body;
        private final UploadProgressListener listener;

        ProgressRequestBody(RequestBody body, UploadProgressListener listener) {
            this.body = body;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return body.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final long total = contentLength();
            Sink counting = new ForwardingSink(sink) {
                long written = 0;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    listener.onProgress(written, total, written == total);
                }
            };
            BufferedSink buffered = Okio.buffer(counting);
            body.writeTo(buffered);
            buffered.flush();
        }
    }
}
