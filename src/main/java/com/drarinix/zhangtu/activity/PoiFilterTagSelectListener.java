/*
 * A click in the selected-tags grid, only in view mode 10002, takes that tag from selectedAdapter
 * and finishes the screen with it.
 */
package com.drarinix.zhangtu.activity;

import android.view.View;
import android.widget.AdapterView;

import com.drarinix.zhangtu.bean.Tag;

class PoiFilterTagSelectListener implements AdapterView.OnItemClickListener {

    final PoiFilter2Activity activity;

    PoiFilterTagSelectListener(PoiFilter2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Mode 10001, set by a long press, blocks picking here; a null tag also does nothing.
        if (this.activity.selectedAdapter.getCurViewMode() == 10002) {
            Tag tag = this.activity.selectedAdapter.getTag(position);
            if (tag != null) {
                this.activity.finishWithTag(tag);
            }
        }
    }
}
