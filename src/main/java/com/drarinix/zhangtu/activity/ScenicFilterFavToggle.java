/*
 * Toggle listener that stores the favourite switch in the scenic filter as an int flag: 1 when
 * toggled on, 0 when toggled off.
 */
package com.drarinix.zhangtu.activity;

import com.drarinix.zhangtu.view.ToggleButton;

class ScenicFilterFavToggle implements ToggleButton.ToggleListener {
    final ScenicFilterActivity activity;

    ScenicFilterFavToggle(ScenicFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onToggled(boolean b) {
        if (b) {
            activity.filter.scenicfav = 1;
        } else {
            activity.filter.scenicfav = 0;
        }
    }
}
