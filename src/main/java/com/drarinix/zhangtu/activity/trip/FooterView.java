package com.drarinix.zhangtu.activity.trip;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The line shown under a paged list of the record detail screen ("loading", "end of list", or
 * blank once loaded).
 */
class FooterView extends TextView {

    FooterView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
    }

    /**
     * Sets the footer's text and returns this view, ready to hand to the adapter.
     */
    FooterView config(String text) {
        setText(text);
        return this;
    }
}
