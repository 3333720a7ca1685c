package com.drarinix.zhangtu.utils;

import android.net.Uri;
import android.text.TextUtils;

import com.drarinix.zhangtu.AppContext;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Image URIs sized through the image server (see AppContext.getRequestImageUrl) and drawee set-up
 * for them. An empty url gives Uri.EMPTY, which shows the failure image.
 */
public class ImageUtils2 {

    private static Uri toUri(String url) {
        return TextUtils.isEmpty(url) ? Uri.EMPTY : Uri.parse(url);
    }

    /** The picture scaled to the given width. */
    public static Uri buildUri(String url, int width) {
        return TextUtils.isEmpty(url) ? Uri.EMPTY : toUri(AppContext.getRequestImageUrl(url, width));
    }

    /** The picture scaled and cropped to width x height. */
    public static Uri buildUri(String url, int width, int height) {
        return TextUtils.isEmpty(url) ? Uri.EMPTY : toUri(AppContext.getRequestImageUrl(url, width, height));
    }

    public static Uri buildSizedUri(String url, int width, int height) {
        return buildUri(url, width, height);
    }

    public static Uri buildResizeUri(String url, int width) {
        return buildUri(url, width);
    }

    public static Uri getSizedUri(String url, int width) {
        return buildUri(url, width);
    }

    public static Uri getResizedImage(String url, int width, int height) {
        return buildUri(url, width, height);
    }

    /** Grey background, loading drawable and the default failure image. */
    public static GenericDraweeHierarchy createHierarchy() {
        return ImageLoader.createDefaultHierarchy();
    }

    /** The default hierarchy with rounded corners (radii in pixels, clockwise from top left). */
    public static GenericDraweeHierarchy buildHierarchy(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        GenericDraweeHierarchy hierarchy = ImageLoader.createDefaultHierarchy();
        hierarchy.setRoundingParams(RoundingParams.fromCornersRadii(topLeft, topRight, bottomRight, bottomLeft));
        return hierarchy;
    }

    /** Loads the uri into the view, keeping the hierarchy it has. */
    public static void loadImage(SimpleDraweeView view, Uri uri) {
        ImageLoader.loadImageNoResize(view, uri);
    }

    public static void setImage(SimpleDraweeView view, Uri uri) {
        ImageLoader.loadImageNoResize(view, uri);
    }
}
