package com.drarinix.core.http;

/**
 * 上传进度：uploadSize 为已写出的字节数，totalSize 为总字节数，completed 表示已全部写出。
 */
public interface UploadProgressListener {
    void onProgress(long uploadSize, long totalSize, boolean completed);
}
