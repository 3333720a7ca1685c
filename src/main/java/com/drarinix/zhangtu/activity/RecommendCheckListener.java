package com.drarinix.zhangtu.activity;

import android.view.View;
import android.widget.CompoundButton;

/**
 * Toggling "recommended only" shows its note and filters the POIs again with the current tag; the
 * presenter reads the box through isRecommendChecked.
 */
class RecommendCheckListener implements CompoundButton.OnCheckedChangeListener {
    final PoiMapActivity activity;

    RecommendCheckListener(PoiMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.recommendToast.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        if (activity.presenter != null) {
            activity.presenter.filterByTag(activity.selectedTag);
        }
    }
}
