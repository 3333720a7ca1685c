/*
 * Sets the scenic filter's search range from the position of the tapped range item.
 */
package com.drarinix.zhangtu.activity;

import android.view.View;
import android.widget.AdapterView;

class ScenicFilterRangeListener implements AdapterView.OnItemClickListener {
    final ScenicFilterActivity activity;

    ScenicFilterRangeListener(ScenicFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // Positions 0 to 4 map to 5000, 10000, 15000, 20000 and 30000 in turn. Any other position
        // leaves the previous range unchanged. For example, tapping position 2 stores 15000.
        switch (position) {
            case 0:
                activity.filter.scenicrange = 5000;
                break;
            case 1:
                activity.filter.scenicrange = 10000;
                break;
            case 2:
                activity.filter.scenicrange = 15000;
                break;
            case 3:
                activity.filter.scenicrange = 20000;
                break;
            case 4:
                activity.filter.scenicrange = 30000;
                break;
        }
    }
}
