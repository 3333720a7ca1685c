/*
 * A SmartTabLayout whose default tab views get the default typeface and are marked not clickable.
 */
package com.drarinix.zhangtu.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class CngSmartTabLayout extends SmartTabLayout {
    public CngSmartTabLayout(Context context) {
        super(context);
    }

    public CngSmartTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public CngSmartTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected TextView createDefaultTabView(CharSequence title) {
        // The parent builds the tab view from the title; only its typeface and clickable flag are
        // changed here before it is returned.
        TextView textView= super.createDefaultTabView(title);
        textView.setTypeface(Typeface.DEFAULT);
        textView.setClickable(false);
        return textView;
    }

}
