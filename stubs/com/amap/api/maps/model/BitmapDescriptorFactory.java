// Stand-in for the AMap map SDK: makes marker images from a bitmap, an asset or a drawable resource.
package com.amap.api.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return bitmap == null ? null : new BitmapDescriptor(bitmap, null, 0);
    }

    /** The asset's image, or null when the asset cannot be read. */
    public static BitmapDescriptor fromAsset(String assetName) {
        BitmapDescriptor descriptor = new BitmapDescriptor(null, assetName, 0);
        return descriptor.getBitmap() == null ? null : descriptor;
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(null, null, resourceId);
    }
}
