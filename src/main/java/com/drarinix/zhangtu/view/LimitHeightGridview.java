/*
 * GridView that ignores its parent's height constraint and measures under an AT_MOST limit of 3000
 * px instead, so its height is capped at 3000.
 */
package com.drarinix.zhangtu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class LimitHeightGridview extends GridView {
    public LimitHeightGridview(Context context) {
        super(context);
    }

    public LimitHeightGridview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LimitHeightGridview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // a large AT_MOST height lets the grid measure all of its rows
        int heightSpec = MeasureSpec.makeMeasureSpec(3000, MeasureSpec.AT_MOST);

        // The width spec passes through unchanged; only the height spec is replaced.
        super.onMeasure(widthMeasureSpec, heightSpec);
    }
}
