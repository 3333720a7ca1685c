/*
 * Forces the rating bar's height from the screen width held in AppContext.scal_width.
 */
package com.drarinix.zhangtu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

import com.drarinix.zhangtu.AppContext;

public class CommonRatingBar extends RatingBar {
    public CommonRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public CommonRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // At 1080 or more the height becomes exactly 105 px, and from 720 to 1079 exactly 44 px.
        // Below 720 the parent's spec passes through unchanged, and the width is never changed.
        if(AppContext.scal_width>=1080)
            heightMeasureSpec=MeasureSpec.makeMeasureSpec(105, MeasureSpec.EXACTLY);
        else if(AppContext.scal_width>=720)
            heightMeasureSpec=MeasureSpec.makeMeasureSpec(44, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
