/*
 * Handles a tap on a filter grid item, which returns the filter result only when the adapter is in
 * view mode 10002.
 */
package com.drarinix.zhangtu.activity;

import android.view.View;
import android.widget.AdapterView;

class ScenicFilterItemClick implements AdapterView.OnItemClickListener {
    final ScenicFilterActivity activity;

    ScenicFilterItemClick(ScenicFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (activity.adapter.getCurViewMode() == 10002) {
            // A tap on a position that has no tag is ignored, as is any tap while the adapter is
            // in mode 10001.
            if (activity.adapter.getTag(position) != null) {
                activity.returnResult();
            }
        }
    }
}
