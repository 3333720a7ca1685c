/*
 * A RatingBar whose height is forced to a fixed pixel size, chosen from the screen width and
 * density read at construction. Screens narrower than 720 px keep the height spec the parent
 * passed in.
 */
package com.drarinix.zhangtu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.RatingBar;

import com.drarinix.lib.common.util.DensityUtils;

public class RatingBarYellow extends RatingBar {

    private int screenWidth;

    private int screenDensity; // 像素密度

    public RatingBarYellow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        if (metrics != null) {
            screenWidth = metrics.widthPixels;
            screenDensity = metrics.densityDpi;
        }
    }

    public RatingBarYellow(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int sizePx = (int) DensityUtils.dp2px(getContext(), 10f);

        // Example: a 1080 px wide xxhdpi screen gets exactly dp2px(10) + 56. A 1080 px screen of
        // another density gets + 66, and a screen 720 to 1079 px wide gets + 36.
        if (screenWidth >= 1080) {
            if (screenDensity == DisplayMetrics.DENSITY_XXHIGH) {
                sizePx += 56;
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(sizePx, MeasureSpec.EXACTLY);
            }else{
                sizePx += 66;
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(sizePx, MeasureSpec.EXACTLY);
            }
        } else if (screenWidth >= 720) {
            sizePx += 36;
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(sizePx, MeasureSpec.EXACTLY);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
