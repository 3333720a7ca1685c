// Stand-in for the AMap map SDK: a marker image, read from its bitmap, asset or drawable resource when first needed.
package com.amap.api.maps.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the AMap map SDK: a marker image, read from its source (bitmap, asset or drawable resource) when first
 * needed, through the application's context as the SDK holds it.
 */
public final class BitmapDescriptor {
    private Bitmap bitmap;
    private final String assetName;
    private final int resourceId;

    BitmapDescriptor(Bitmap bitmap, String assetName, int resourceId) {
        this.bitmap = bitmap;
        this.assetName = assetName;
        this.resourceId = resourceId;
    }

    /** The image, or null when its source cannot be read. */
    public Bitmap getBitmap() {
        if (bitmap == null) {
            Context context = applicationContext();
            if (context != null && assetName != null) {
                try {
                    InputStream in = context.getAssets().open(assetName);
                    try {
                        bitmap = BitmapFactory.decodeStream(in);
                    } finally {
                        in.close();
                    }
                } catch (IOException e) {
                    bitmap = null;
                }
            } else if (context != null && resourceId != 0) {
                bitmap = BitmapFactory.decodeResource(context.getResources(), resourceId);
            }
        }
        return bitmap;
    }

    /** The running application, which the platform keeps for its process. */
    private static Context applicationContext() {
        try {
            Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            return (Context) app;
        } catch (ReflectiveOperationException e) {
            return null;
        } catch (RuntimeException e) {
            return null;
        }
    }
}
