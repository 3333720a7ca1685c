/*
 * Handles a long press on any filter grid item. It switches the adapter to view mode 10001,
 * redraws the grid, and turns both setting labels red with the text "完成".
 */
package com.drarinix.zhangtu.activity;

import android.view.View;
import android.widget.AdapterView;

import com.drarinix.zhangtu.R;

class ScenicFilterLongClick implements AdapterView.OnItemLongClickListener {
    final ScenicFilterActivity activity;

    ScenicFilterLongClick(ScenicFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
        activity.adapter.setCurViewMode(10001);
        activity.adapter.notifyDataSetChanged();
        activity.settingText.setTextColor(activity.getResources().getColor(R.color.color_text_red));
        activity.settingText.setText("完成");
        // The left arrows next to both labels are hidden but keep their layout space.
        activity.leftArrow.setVisibility(View.INVISIBLE);
        activity.settingPromptText.setTextColor(activity.getResources().getColor(R.color.color_text_red));
        activity.settingPromptText.setText("完成");
        activity.leftArrowPrompt.setVisibility(View.INVISIBLE);
        // Returning true consumes the long press, so Android does not also deliver an ordinary
        // item click for it.
        return true;
    }
}
