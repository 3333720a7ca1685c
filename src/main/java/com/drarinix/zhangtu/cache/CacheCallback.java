/*
 * Listener for one cache load: start, byte progress, saved file, failure, or an already cached
 * file.
 */
package com.drarinix.zhangtu.cache;

import java.io.File;

public interface CacheCallback {
    void onStart();
    void onProgress(int got, int total);
    void onSaved(File file);
    void onFailure();
    void onCacheHit(File file);
}
