/*
 * Opens the url of one recommended destination in BrowserActivity when its row is tapped, with the
 * adapter's activity as the launching context.
 */
package com.drarinix.zhangtu.adapter;

import android.view.View;

import com.drarinix.zhangtu.activity.BrowserActivity;
import com.drarinix.zhangtu.bean.recommend.Recommend;

class DestinationClickListener implements View.OnClickListener {
    final RecommendAdapter2 adapter;
    final Recommend.Destination destination;

    DestinationClickListener(RecommendAdapter2 recommendAdapter, Recommend.Destination destination) {
        this.adapter = recommendAdapter;
        this.destination = destination;
    }

    @Override
    public void onClick(View v) {
        // The destination was captured when the row was bound, while the activity is read from the
        // adapter at click time.
        BrowserActivity.luanch(adapter.activity, destination.url);
    }
}
