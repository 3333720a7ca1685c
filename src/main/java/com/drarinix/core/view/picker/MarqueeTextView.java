/*
 * A TextView that claims to be focused at all times, so TextView behaviour that depends on focus,
 * such as marquee scrolling, keeps running without real focus.
 */
package com.drarinix.core.view.picker;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.TextView;

public class MarqueeTextView extends TextView {

    public MarqueeTextView(Context context)
    {
        super(context);

    }

    public MarqueeTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);

    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);

    }

    /**
     * Always reporting true makes the view act as focused even when another view holds input
     * focus.
     */
    @Override
    public boolean isFocused()
    {
        return true;
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect)
    {
        // Only gains of focus reach the superclass; a loss is dropped so its focus-driven state is
        // never turned off.
        if (focused)
        {
            super.onFocusChanged(focused, direction, previouslyFocusedRect);
        }

    }

    @Override
    public void onWindowFocusChanged(boolean focused)
    {
        // A window losing focus is dropped in the same way, so the effect survives dialogs or
        // other windows on top.
        if (focused)
        {
            super.onWindowFocusChanged(focused);
        }

    }

}
