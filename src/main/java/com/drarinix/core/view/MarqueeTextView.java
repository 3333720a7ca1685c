/*
 * Keeps a TextView marquee scrolling by always reporting itself focused. It passes only gains of
 * view or window focus on to TextView. TextView scrolls marquee text only while it sees focus, so
 * because focus losses never reach it, scrolling continues after the user moves elsewhere.
 */
package com.drarinix.core.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 一定条件下能自动跑马灯的控件
 */
public class MarqueeTextView extends TextView {
    public MarqueeTextView(Context context) {
        super(context);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean isFocused() {
        return true;
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        // Focus losses are dropped, so TextView never stops the marquee on blur.
        if (focused) {
            super.onFocusChanged(focused, direction, previouslyFocusedRect);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean focus) {
        if (focus) {
            super.onWindowFocusChanged(focus);
        }
    }
}
