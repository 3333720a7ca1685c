/*
 * Turns popup filter choices into loader filter codes: all sets "0" and self sets "1", each on the
 * activity's trip loader.
 */
package com.drarinix.zhangtu.activity.trip;

class FilterSelectionListener implements FilterPopupWindow.OnFilterListener {

    final TripRecordListActivity activity;

    FilterSelectionListener(TripRecordListActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onAllSelected() {
        activity.tripLoader.setFilter("0");
    }

    @Override
    public void onSelfSelected() {
        activity.tripLoader.setFilter("1");
    }
}
