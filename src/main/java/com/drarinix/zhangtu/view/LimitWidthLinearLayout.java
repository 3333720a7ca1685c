/*
 * LinearLayout whose width is forced to DisplayInfo.screenWidth minus DisplayUtil.dpToPx(125),
 * whatever width its parent offers; the height spec passes through unchanged.
 */
package com.drarinix.zhangtu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.drarinix.zhangtu.utils.DisplayUtil;
import com.drarinix.lib.common.util.DisplayInfo;

public class LimitWidthLinearLayout extends LinearLayout {

    private Context context;

    public LimitWidthLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public LimitWidthLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int paddingHorizontal = (int) DisplayUtil.dpToPx(context, 125.0F);
        // E.g. with screenWidth 1080 and dpToPx returning 375, the EXACTLY width is 705; the
        // screen width is read again on each measure pass.
        int width = DisplayInfo.screenWidth - paddingHorizontal;

        int widthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        super.onMeasure(widthSpec, heightMeasureSpec);
    }
}
