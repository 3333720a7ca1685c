/*
 * Fills SearchActivity's hot-city and hot-scenic tag areas from two lists. Each area's title is
 * shown only when its list has items.
 */
package com.drarinix.zhangtu.activity;

import android.view.View;

import java.util.List;

class SearchResultsUpdater implements Runnable {
    final SearchActivity activity;
    final List firstList;
    final List secondList;

    SearchResultsUpdater(SearchActivity activity, List firstList, List secondList) {
        this.activity = activity;
        this.firstList = firstList;
        this.secondList = secondList;
    }

    @Override
    public void run() {
        // A null or empty list leaves its tags and title untouched, so their earlier visibility
        // stays as it was.
        if (!(firstList == null || firstList.isEmpty())) {
            activity.addTags(activity.cityTagLayout, firstList);
            activity.hotCityTitle.setVisibility(View.VISIBLE);
        }
        if (!(secondList == null || secondList.isEmpty())) {
            activity.addTags(activity.scenicTagLayout, secondList);
            activity.hotScenicTitle.setVisibility(View.VISIBLE);
        }
    }
}
