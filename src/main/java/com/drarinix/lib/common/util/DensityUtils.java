package com.drarinix.lib.common.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * dp to pixel conversions (not rounded) and the screen width.
 */
public final class DensityUtils {

    private DensityUtils() {
    }

    public static float dpToPx(Context context, float dp) {
        return context.getResources().getDisplayMetrics().density * dp;
    }

    public static float dipToPx(Context context, float dip) {
        return dpToPx(context, dip);
    }

    public static float dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static float dip2px(Context context, float dip) {
        return dpToPx(context, dip);
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return displayMetrics.widthPixels;
    }
}
