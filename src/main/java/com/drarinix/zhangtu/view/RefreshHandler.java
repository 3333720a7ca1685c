/*
 * Drives the periodic redraw of a RegionPickerDialog's province, city and area wheels. The dialog
 * starts the loop by sending message 0 and stops it by removing that message.
 */
package com.drarinix.zhangtu.view;

import android.os.Handler;
import android.os.Message;

// Redraws the three wheels every 300 ms until message 0 is removed.
class RefreshHandler extends Handler {
    final RegionPickerDialog owner;

    RefreshHandler(RegionPickerDialog owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        owner.provinceWheel.invalidate();
        owner.cityWheel.invalidate();
        owner.areaWheel.invalidate();
        // Removing first leaves at most one message 0 pending, so repeated sends don't stack into
        // faster redraws.
        removeMessages(0);
        sendEmptyMessageDelayed(0, 300);
    }
}
