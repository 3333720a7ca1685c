/*
 * A long press on any item switches the selected-tags adapter to view mode 10001, redraws it, and
 * shows the complete button and prompt.
 */
package com.drarinix.zhangtu.activity;

import android.view.View;
import android.widget.AdapterView;

class PoiFilterLongClickListener implements AdapterView.OnItemLongClickListener {

    final PoiFilter2Activity activity;

    PoiFilterLongClickListener(PoiFilter2Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        this.activity.selectedAdapter.setCurViewMode(10001);
        this.activity.selectedAdapter.notifyDataSetChanged();
        this.activity.completeButton.setVisibility(View.VISIBLE);
        this.activity.completePrompt.setVisibility(View.VISIBLE);
        // Returning true consumes the long press, so no regular item click follows it.
        return true;
    }
}
