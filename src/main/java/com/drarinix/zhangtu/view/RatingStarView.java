package com.drarinix.zhangtu.view;

import android.content.Context;
import android.widget.ImageView;

/**
 * One star of an AdaptiveRatingBar, sized in pixels as given; a size of 0 keeps the drawable's own
 * size.
 */
class RatingStarView extends ImageView {

    private final int starWidth;
    private final int starHeight;

    RatingStarView(Context context, int width, int height) {
        super(context);
        this.starWidth = width;
        this.starHeight = height;
        setScaleType(ScaleType.FIT_CENTER);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (starWidth > 0 && starHeight > 0) {
            setMeasuredDimension(starWidth, starHeight);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
