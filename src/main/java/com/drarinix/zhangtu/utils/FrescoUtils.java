package com.drarinix.zhangtu.utils;

import android.net.Uri;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Drawee set-up for picture cards: the default hierarchy with rounded corners, sized URIs.
 */
public class FrescoUtils {

    /** The default hierarchy with every corner rounded by radius pixels. */
    public static GenericDraweeHierarchy createHierarchy(float radius) {
        GenericDraweeHierarchy hierarchy = ImageLoader.createDefaultHierarchy();
        hierarchy.setRoundingParams(RoundingParams.fromCornersRadius(radius));
        return hierarchy;
    }

    public static Uri buildImageUri(String url, int width) {
        return ImageUtils2.buildUri(url, width);
    }

    public static void loadImage(SimpleDraweeView view, Uri uri) {
        ImageLoader.loadImageNoResize(view, uri);
    }
}
