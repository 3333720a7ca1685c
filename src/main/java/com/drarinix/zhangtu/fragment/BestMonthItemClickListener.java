/*
 * Handles a tap in the zone list. It looks up the tapped month in the fragment's zone adapter and
 * posts the selection to the month bar.
 */
package com.drarinix.zhangtu.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.drarinix.zhangtu.bean.SeasonalZone;

class BestMonthItemClickListener implements AdapterView.OnItemClickListener {

    final BestMonthFragment fragment;

    BestMonthItemClickListener(BestMonthFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        final SeasonalZone.ScenicNumEntity.MonthEntity month = fragment.zoneAdapter.getMonth(position);

        // The selection runs 100 ms later from the month bar's message queue, not inside the click
        // callback.
        fragment.monthBar.postDelayed(new BestMonthSelectMonthRunnable(this, month, position), 100);
    }
}
