/*
 * Linear layout whose height follows its width once a ratio is set through the RateView styleable;
 * without a ratio it measures to the incoming specs.
 */
package com.drarinix.zhangtu.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.drarinix.zhangtu.R;

public class RateLinearLayout extends LinearLayout {

    /**
     * -1 means "no ratio"; the one-argument constructor never reads attributes, so ratio stays at
     * this value.
     */
    private final float baseRatio = -1;
    private float ratio = -1;


    public RateLinearLayout(Context context) {
        super(context);
    }

    public RateLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RateView);
        ratio = a.getFloat(0, -1);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize with 0 gives the spec size for AT_MOST and EXACTLY and 0 for UNSPECIFIED.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int nondecorativeW = getMeasuredWidth();
        int h;
        if (ratio != baseRatio) {
            // For example, ratio 0.5 and width 600 give a height of 300; the cast drops any
            // fraction.
            h = (int) (ratio * nondecorativeW);
        } else {
            h = getMeasuredHeight();
        }
        // Both sizes are passed as EXACTLY, so LinearLayout lays out its children inside exactly
        // this box.
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(nondecorativeW, MeasureSpec.EXACTLY);
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
