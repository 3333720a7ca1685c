package com.drarinix.zhangtu;

import android.content.Context;
import android.support.v4.app.FragmentTabHost;
import android.util.AttributeSet;

/**
 * The main screen's tab host: one fragment per tab, shown in the content container given to
 * setup.
 */
public class CngFragmentTabHost extends FragmentTabHost {

    public CngFragmentTabHost(Context context) {
        super(context);
    }

    public CngFragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
