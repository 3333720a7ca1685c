/*
 * Colours the favourite tabs: every tab's indicator uses the same green colour resource, whatever
 * its position.
 */
package com.drarinix.zhangtu.activity.personal;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.view.SlidingTabLayout;

class FavTabColorProvider implements SlidingTabLayout.TabColorizer {
    final PersonalFavActivity activity;

    FavTabColorProvider(PersonalFavActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getIndicatorColor(int position) {
        return activity.getResources().getColor(R.color.color_normal_green);
    }

    @Override
    public int getDividerColor(int position) {
        // Colour int 0 has zero alpha, so dividers are drawn fully transparent.
        return 0;
    }
}
