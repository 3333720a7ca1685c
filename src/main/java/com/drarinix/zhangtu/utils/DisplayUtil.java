package com.drarinix.zhangtu.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public class DisplayUtil {
    /**
     * dp转px
     */
    public static float dpToPx(Context context, float dp) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // For example, density 2.0 and 16dp give 32.0px. The result is not rounded.
        return displayMetrics.density * dp;
    }

    /**
     * sp转px
     */
    public static float spToPx(Context context, float sp) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // scaledDensity also includes the user's font-size setting.
        return displayMetrics.scaledDensity * sp;
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Width in the current orientation.
        return displayMetrics.widthPixels;
    }
}
