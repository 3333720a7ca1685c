/*
 * Loads an image URL into a file-backed cache and reports through a CacheCallback. Each load calls
 * onStart, then does one of three things: reports onCacheHit for an existing non-empty file,
 * fetches through Fresco on the UI-thread executor when external storage is usable, or reports
 * onFailure. The encoded path copies raw bytes to the file with progress. The decoded path redraws
 * the bitmap with a text watermark and writes it as JPEG. Failed writes delete the partial file,
 * so a later load does not treat it as a hit.
 */
package com.drarinix.zhangtu.cache;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.drarinix.core.util.Logger;
import com.drarinix.zhangtu.utils.DisplayUtil;
import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.memory.PooledByteBuffer;
import com.facebook.imagepipeline.memory.PooledByteBufferInputStream;
import com.facebook.imagepipeline.request.ImageRequest;

import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ImageCache {
    /**
     * Copy buffer of 0x8000 = 32768 bytes, used both for reads and for the buffered file stream.
     */
    protected static int bufferSize = 0x8000;

    /**
     * A null listener makes the call a no-op, with no fetch at all.
     */
    public static void load(String url, CacheCallback listener) {
        if (listener != null) {
            listener.onStart();
            loadEncoded(url, StorageHelper.getCacheFile(url), listener);
        }
    }

    public static void load(String url,String drawText, CacheCallback listener) {
        if (listener != null) {
            listener.onStart();
            loadDecoded(url,drawText, StorageHelper.getCacheFile(url), listener);
        }
    }

    private static void loadEncoded(String url, File cacheFile, CacheCallback listener) {
        // A zero-length file is not a hit, so an empty file triggers a fresh fetch.
        if (cacheFile != null && cacheFile.exists() && cacheFile.length() > 0){
            listener.onCacheHit(cacheFile);
        } else if (StorageHelper.isExternalStorageAvailable()) {
            ImageRequest request = ImageRequest.fromUri(url);
            DataSource<CloseableReference<PooledByteBuffer>> dataSource = Fresco.getImagePipeline()
                    .fetchEncodedImage(request, null);
            dataSource.subscribe(new EncodedImageSubscriber(cacheFile, listener),
                    UiThreadImmediateExecutorService.getInstance());
        } else {
            listener.onFailure();
        }
    }

    private static void loadDecoded(String url,String drawText, File cacheFile, CacheCallback listener) {
        if (cacheFile != null && cacheFile.exists() && cacheFile.length() > 0){
            listener.onCacheHit(cacheFile);

        } else if (StorageHelper.isExternalStorageAvailable()) {
            ImageRequest request = ImageRequest.fromUri(url);
            DataSource<CloseableReference<CloseableImage>> dataSource = Fresco.getImagePipeline()
                    .fetchDecodedImage(request,null);
            // drawText goes into the subscriber's url slot and reaches saveBitmap as the watermark
            // text.
            dataSource.subscribe(new BitmapImageSubscriber(cacheFile, listener,drawText),
                    UiThreadImmediateExecutorService.getInstance());
        } else {
            listener.onFailure();
        }
    }

    /**
     * Draws the bitmap onto a new ARGB_8888 bitmap of the same size, then adds white 12sp text
     * inset 20sp from the left and bottom edges. For a 1000px-tall image where 20sp is 60px, the
     * text baseline sits at y = 940.
     */
    private static Bitmap drawWatermark(Bitmap bitmap,String drawText) {
        float textSize= DisplayUtil.spToPx(StorageHelper.context, 12);
        float paddingWidth= DisplayUtil.spToPx(StorageHelper.context, 20);
        Logger.debug("dev_user", "mark size:" + textSize + ",padding:" + paddingWidth);
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setTextSize(textSize);
        paint.setAntiAlias(true);
        canvas.drawBitmap(bitmap, 0, 0, paint);

        canvas.drawText(drawText, (float) 0+paddingWidth, (float) h-paddingWidth, paint);

        canvas.save(Canvas.ALL_SAVE_FLAG);
        canvas.restore();
        return result;
    }

    /**
     * Writes the watermarked copy as JPEG at quality 100. If compress returns false, the already
     * closed file is handled like an exception: onFailure is sent and the file is deleted.
     */
    static void saveBitmap(Bitmap bitmap, File destFile, String drawText, CacheCallback listener) {
        FileOutputStream fos = null;
        try {
            Bitmap pic = drawWatermark(bitmap,drawText);
            fos = new FileOutputStream(destFile);
            boolean compressSuccess = pic.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            if (compressSuccess) {
                listener.onSaved(destFile);
            } else {
                handleFailure(destFile, listener);
            }
        } catch (Exception e) {
            closeQuietly(fos);
            handleFailure(destFile, listener);
        }
    }


    /**
     * available() may report 0 when a stream cannot tell its length. The total then falls back to
     * 500 * 1024 = 512000 bytes, so progress counts can pass the reported total. onProgress fires
     * once with 0, then after each chunk read.
     */
    public static void copyStream(InputStream is, OutputStream out, CacheCallback listener) throws IOException {
        int contentLength = is.available();
        if (contentLength <= 0){
            contentLength = 500 * 1024;
        }
        listener.onProgress(0, contentLength);
        byte[] buffer = new byte[bufferSize];
        int n, count = 0;
        while ((n = is.read(buffer, 0, bufferSize)) != -1) {
            out.write(buffer, 0, n);
            count += n;
            listener.onProgress(count, contentLength);
        }
        out.flush();
    }


    /**
     * The finally block closes the input, the output and the pooled reference on every path,
     * including failure.
     */
    static void writeStream(File destFile, CloseableReference<PooledByteBuffer> ref, CacheCallback listener){
        if (ref == null){
            handleFailure(destFile, listener);
        } else {
            PooledByteBufferInputStream is = new PooledByteBufferInputStream(ref.get());
            OutputStream os = null;
            try {
                if (!destFile.exists()) {
                    destFile.createNewFile();
                }
                os = new BufferedOutputStream(new FileOutputStream(destFile), bufferSize);
                copyStream(is, os, listener);
                // onSaved is sent only after copyStream has flushed all bytes.
                listener.onSaved(destFile);
            } catch (IOException e) {
                handleFailure(destFile, listener);
            } finally {
                closeQuietly(is);
                closeQuietly(os);
                CloseableReference.closeSafely(ref);
            }
        }
    }

    /**
     * The callback is told before the file is deleted.
     */
    static void handleFailure(File destFile, CacheCallback listener) {
        listener.onFailure();
        if (destFile.exists()){
            destFile.delete();
        }
    }

    /**
     * Swallows any close error, so cleanup in a finally or catch block cannot replace the outcome
     * already reported.
     */
    public static void closeQuietly(Closeable obj) {
        try {
            if (obj != null) {
                obj.close();
            }
        } catch (Exception e) {
        }
    }
}
