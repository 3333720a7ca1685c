package com.drarinix.zhangtu.view.scrollable;

import android.graphics.Color;

/**
 * Colours that fade in with scrolling.
 */
public final class ScrollColorUtil {

    private ScrollColorUtil() {
    }

    /**
     * The colour with its alpha set from alpha, 0 transparent to 1 opaque; values outside are
     * clamped.
     */
    public static int getColorWithAlpha(float alpha, int baseColor) {
        int a = (int) (Math.min(1f, Math.max(0f, alpha)) * 255);
        return Color.argb(a, Color.red(baseColor), Color.green(baseColor), Color.blue(baseColor));
    }

    public static int applyAlpha(float alpha, int baseColor) {
        return getColorWithAlpha(alpha, baseColor);
    }
}
