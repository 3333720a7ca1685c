/*
 * Colors GalleryActivity's sliding tabs. Every tab position gets the same green indicator from
 * resources.
 */
package com.drarinix.zhangtu.activity;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.view.SlidingTabLayout;

class GalleryTabColorProvider implements SlidingTabLayout.TabColorizer {
    final GalleryActivity activity;

    GalleryTabColorProvider(GalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getIndicatorColor(int position) {
        return this.activity.getResources().getColor(R.color.color_normal_green);
    }

    @Override
    public int getDividerColor(int position) {
        // An ARGB int of 0 is fully transparent, so no divider shows.
        return 0;
    }
}
