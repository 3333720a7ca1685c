/*
 * Fresco subscriber for decoded images. It hands each bitmap to ImageCache.saveBitmap, which
 * watermarks it and writes it to the cache file. On failure it calls ImageCache.handleFailure,
 * which notifies the callback and deletes the file.
 */
package com.drarinix.zhangtu.cache;

import android.graphics.Bitmap;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;

import java.io.File;

final class BitmapImageSubscriber extends BaseBitmapDataSubscriber {
    final File file;
    final CacheCallback callback;
    /**
     * Despite its name, this value reaches saveBitmap as the watermark text;
     * ImageCache.loadDecoded fills it with the text to draw.
     */
    final String url;
    BitmapImageSubscriber(File file, CacheCallback callback,String url) {
        this.file = file;
        this.callback = callback;
        this.url=url;
    }

    @Override
    protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
        ImageCache.handleFailure(file, callback);
    }

    @Override
    protected void onNewResultImpl(Bitmap bitmap) {
        ImageCache.saveBitmap(bitmap, file,url, callback);
    }
}
