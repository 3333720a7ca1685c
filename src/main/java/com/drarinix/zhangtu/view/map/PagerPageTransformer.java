package com.drarinix.zhangtu.view.map;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Shrinks the cards beside the centred one, so the current card stands out while its neighbours
 * show at the sides.
 */
class PagerPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.85f;

    @Override
    public void transformPage(View page, float position) {
        // position is 0 for the centred page and -1 or 1 for its neighbours.
        float distance = Math.min(1f, Math.abs(position));
        float scale = MIN_SCALE + (1f - MIN_SCALE) * (1f - distance);
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
