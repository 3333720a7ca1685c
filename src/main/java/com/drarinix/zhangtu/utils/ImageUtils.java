package com.drarinix.zhangtu.utils;

import android.net.Uri;

import com.drarinix.zhangtu.camera.PhotoFileHelper;

/**
 * Picture file helpers for the photo picker and the camera.
 */
public class ImageUtils {

    /** Only JPEG and PNG pictures can be published. */
    public static boolean isImageType(String mimeType) {
        return PhotoFileHelper.isImageMimeType(mimeType);
    }

    /** A new file in the camera folder for the camera to write to (type 1 picture, 2 video). */
    public static Uri createImageUri(int type) {
        return PhotoFileHelper.getOutputUri(type);
    }
}
