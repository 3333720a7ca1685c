package com.drarinix.zhangtu.adapter;

import android.view.View;

import com.drarinix.zhangtu.bean.trip.Trip;

/**
 * Moves the single selection to the tapped trip and unmarks the previous one, passing both rows to
 * notifyItemChanged. Tapping the already selected row changes nothing but still reports the click.
 */
class TripClickListener implements View.OnClickListener {
    final TripAdapter adapter;
    final Trip trip;
    final int position;

    TripClickListener(TripAdapter adapter, int position, Trip trip) {
        this.adapter = adapter;
        this.position = position;
        this.trip = trip;
    }

    @Override
    public void onClick(View view) {
        if (adapter.selectedIndex != position) {
            if (adapter.selectedIndex > -1) {
                Trip last = adapter.getSelectedTrip();
                if (last != null) {
                    last.isSelected = false;
                    adapter.notifyItemChanged(adapter.selectedIndex);
                }
            }
            trip.isSelected = true;
            adapter.selectedIndex = position;
            adapter.notifyItemChanged(position);
        }
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(view, trip, position);
        }
    }
}
