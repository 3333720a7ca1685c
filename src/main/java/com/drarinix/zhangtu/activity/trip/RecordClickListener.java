/*
 * Click listener that opens the trip record list for the holder's current trip; the holder's
 * context is cast to Activity, so it must be one.
 */
package com.drarinix.zhangtu.activity.trip;

import android.app.Activity;
import android.view.View;

class RecordClickListener implements View.OnClickListener {
    final TripViewHolder holder;

    RecordClickListener(TripViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {

        TripRecordListActivity.luanch((Activity) holder.context, holder.trip );
    }
}
