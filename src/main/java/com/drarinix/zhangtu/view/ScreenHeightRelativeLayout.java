/*
 * Relative layout that, when measured with an UNSPECIFIED height (as inside a scroll container),
 * takes the exact height given through setMeasureheight; AT_MOST and EXACTLY height specs pass
 * through unchanged.
 */
package com.drarinix.zhangtu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class ScreenHeightRelativeLayout extends RelativeLayout {
    /**
     * Does not request a layout, so a new value takes effect at the next measure pass.
     */
    public void setMeasureheight(int measureheight) {
        this.measuredHeight = measureheight;
    }

    /**
     * Stays 0 until set, which gives zero height under an unspecified spec.
     */
    private int measuredHeight;

    public ScreenHeightRelativeLayout(Context context) {
        super(context);
    }

    public ScreenHeightRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScreenHeightRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int H = MeasureSpec.getMode(heightMeasureSpec);
        switch (H) {
            case MeasureSpec.UNSPECIFIED:
                int measureSpec = MeasureSpec.makeMeasureSpec(measuredHeight,
                        MeasureSpec.EXACTLY);
                heightMeasureSpec = measureSpec;
                break;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
