package com.drarinix.lib.common.util;

/**
 * Screen size in pixels, set once when the application starts.
 */
public final class DisplayInfo {
    public static int screenWidth;

    private DisplayInfo() {
    }
}
