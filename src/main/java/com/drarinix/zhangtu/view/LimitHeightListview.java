package com.drarinix.zhangtu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * List view that is as tall as all its rows, for lists placed inside a scrolling page.
 */
public class LimitHeightListview extends ListView {

    public LimitHeightListview(Context context) {
        super(context);
    }

    public LimitHeightListview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LimitHeightListview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The largest height a measure spec can carry, so every row is measured and shown.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
