package com.drarinix.zhangtu.download;

import java.io.File;

/**
 * Progress and result of one file download.
 */
public interface DownloadCallback {

    void onStart();

    /**
     * @param progress bytes received so far
     * @param total    total bytes, or -1 when the length is unknown
     */
    void onProgress(int progress, int total);

    void onSuccess(File file);

    /** The target file was already there, so nothing was downloaded. */
    void onExists(File file);

    void onFailure();
}
