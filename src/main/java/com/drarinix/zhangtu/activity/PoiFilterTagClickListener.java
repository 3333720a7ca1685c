/*
 * A click in the lower tag grid, only in view mode 10002, takes that position's tag from
 * selectAdapter and hands it to the presenter to select.
 */
package com.drarinix.zhangtu.activity;

import android.view.View;
import android.widget.AdapterView;

import com.drarinix.zhangtu.bean.Tag;

class PoiFilterTagClickListener implements AdapterView.OnItemClickListener {

    final PoiFilter2Activity activity;

    PoiFilterTagClickListener(PoiFilter2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (this.activity.selectedAdapter.getCurViewMode() == 10002) {
            Tag tag = this.activity.selectAdapter.getTag(position);
            // When there is no tag at that position, nothing happens.
            if (tag != null) {
                this.activity.presenter.selectTag(tag);
            }
        }
    }
}
