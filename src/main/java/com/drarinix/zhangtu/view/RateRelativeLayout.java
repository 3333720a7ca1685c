/*
 * Relative layout with the same width-driven height as RateLinearLayout, plus setRate to change
 * the ratio at runtime.
 */
package com.drarinix.zhangtu.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.drarinix.zhangtu.R;

public class RateRelativeLayout extends RelativeLayout {

    /**
     * -1 means "no ratio"; the one-argument constructor leaves ratio here.
     */
    private final float baseRatio = -1;
    private float ratio = -1;


    public RateRelativeLayout(Context context) {
        super(context);
    }

    public RateRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RateView);
        ratio = a.getFloat(0, -1);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width comes from the spec size, or 0 when the width spec is UNSPECIFIED.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int nondecorativeW = getMeasuredWidth();
        int h;
        if (ratio != baseRatio) {
            // For example, ratio 0.75 and width 800 give a height of 600.
            h = (int) (ratio * nondecorativeW);
        } else {
            h = getMeasuredHeight();
        }
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(nondecorativeW, MeasureSpec.EXACTLY);
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * requestLayout makes the next measure pass use the new ratio; passing -1 goes back to the
     * height from the spec.
     */
    public void setRate(float rate) {
        ratio=rate;
        requestLayout();
    }
}
