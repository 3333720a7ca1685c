/*
 * Makes a GridView measure tall enough for all of its rows instead of a limited height.
 */
package com.drarinix.zhangtu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class FixHeightGridView extends GridView {
    public FixHeightGridView(Context context) {
        super(context);
    }

    public FixHeightGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixHeightGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // MEASURED_SIZE_MASK is the largest size a spec can carry, so as an AT_MOST limit it
        // replaces the parent's height spec entirely.
        int expandSpec = MeasureSpec.makeMeasureSpec(MEASURED_SIZE_MASK, MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, expandSpec);
    }
}
