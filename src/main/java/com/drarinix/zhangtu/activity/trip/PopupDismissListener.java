/*
 * When the popup closes, by any route, this clears the activity's menuShowing flag. It also resets
 * the toolbar subtitle background to icon_journey_mark_bottom.
 */
package com.drarinix.zhangtu.activity.trip;

import android.widget.PopupWindow;

import com.drarinix.zhangtu.R;

class PopupDismissListener implements PopupWindow.OnDismissListener {

    final TripRecordListActivity activity;

    PopupDismissListener(TripRecordListActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onDismiss() {

        activity.menuShowing = false;
        activity.toolbar.setSubTitleBack(R.drawable.icon_journey_mark_bottom);
    }
}
