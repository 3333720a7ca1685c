/*
 * Fresco subscriber for encoded image bytes. It streams the finished result into the cache file
 * through ImageCache.writeStream and routes failures to ImageCache.handleFailure.
 */
package com.drarinix.zhangtu.cache;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.memory.PooledByteBuffer;

import java.io.File;

final class EncodedImageSubscriber extends BaseDataSubscriber<CloseableReference<PooledByteBuffer>> {
    final File file;
    final CacheCallback callback;
    EncodedImageSubscriber(File file, CacheCallback callback) {
        this.file = file;
        this.callback = callback;
    }

    @Override
    protected void onNewResultImpl(DataSource<CloseableReference<PooledByteBuffer>> dataSource) {
        // Only a finished data source is written, so intermediate results are skipped. A null
        // result reference is handled by writeStream as a failure.
        if (dataSource.isFinished()) {
            CloseableReference<PooledByteBuffer> ref = dataSource.getResult();
            ImageCache.writeStream(file, ref, callback);
        }
    }

    @Override
    protected void onFailureImpl(DataSource<CloseableReference<PooledByteBuffer>> dataSource) {
        ImageCache.handleFailure(file, callback);
    }
}
