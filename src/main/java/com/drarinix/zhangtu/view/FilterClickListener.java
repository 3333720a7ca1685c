/*
 * Removes a filter tag when its close icon is tapped, by handing the FilterTagView's bound tag to
 * whichever presenter that view holds.
 */
package com.drarinix.zhangtu.view;

import android.view.View;

class FilterClickListener implements View.OnClickListener {
    final FilterTagView filterView;

    FilterClickListener(FilterTagView filterTagView) {
        filterView = filterTagView;
    }

    @Override
    public void onClick(View view) {
        // The POI presenter takes priority if both are set; with neither set, the tap does
        // nothing.
        if (filterView.poiPresenter != null) {
            filterView.poiPresenter.unselectTag(filterView.tag);
        } else if (filterView.scenicPresenter != null) {
            filterView.scenicPresenter.deselectTag(filterView.tag);
        }
    }
}
