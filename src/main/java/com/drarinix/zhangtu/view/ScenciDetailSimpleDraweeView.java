/*
 * Image view whose height is fixed at one dp plus a third of AppContext.scal_width in pixels,
 * whatever height the parent offers; the width spec passes through unchanged.
 */
package com.drarinix.zhangtu.view;

import android.content.Context;
import android.util.AttributeSet;

import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.utils.DisplayUtil;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;

public class ScenciDetailSimpleDraweeView extends SimpleDraweeView {

    public ScenciDetailSimpleDraweeView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
    }

    public ScenciDetailSimpleDraweeView(Context context) {
        super(context);
    }

    public ScenciDetailSimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScenciDetailSimpleDraweeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: scal_width 1080 at density 3 gives 3 + 360 = 363 px, passed as EXACTLY.
        int scaleHeightSpec = MeasureSpec.makeMeasureSpec(
                (int) DisplayUtil.dpToPx(getContext(), 1f) + AppContext.scal_width / 3,
                MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, scaleHeightSpec);
    }


}
