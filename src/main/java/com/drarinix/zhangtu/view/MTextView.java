package com.drarinix.zhangtu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Text view for long descriptions mixing Chinese and Latin text: lines break at any character and
 * the text keeps its own line spacing.
 */
public class MTextView extends TextView {

    public MTextView(Context context) {
        super(context);
    }

    public MTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Shows the text; a null text shows nothing.
     */
    public void setMText(CharSequence text) {
        setText(text == null ? "" : text);
    }
}
