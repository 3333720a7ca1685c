/*
 * Posted task that refreshes the personal list and then shows the total number of favourites,
 * summing four database lookups for POI, trip, record and topic favourites.
 */
package com.drarinix.zhangtu.fragment;

import com.drarinix.zhangtu.bean.db.DBUtils;

class PersonalFavCountUpdater implements Runnable {

    final MainPersonalFragment fragment;

    PersonalFavCountUpdater(MainPersonalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.listAdapter.notifyDataSetChanged();
        // Each lookup's size is added, so 2 POIs, 1 trip, 0 records and 3 topics show 6.
        int count = DBUtils.getPoiFav(fragment.getUIContext()).size()
                + DBUtils.getTripFav(fragment.getUIContext()).size()
                + DBUtils.getRecordFav(fragment.getUIContext()).size()
                + DBUtils.getTopicFav(fragment.getUIContext()).size();
        fragment.favNumView.setText(String.valueOf(count));
    }

}
