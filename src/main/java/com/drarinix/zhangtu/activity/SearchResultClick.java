/*
 * Opens the detail screen for a tapped search result. It builds a bare Scenic or Poi holding only
 * the result's id and launches the matching detail activity.
 */
package com.drarinix.zhangtu.activity;

import android.view.View;

import com.drarinix.zhangtu.adapter.SearchAdapter.OnItemClickListener;
import com.drarinix.zhangtu.bean.Poi;
import com.drarinix.zhangtu.bean.Scenic;
import com.drarinix.zhangtu.bean.search.SearchItem;

class SearchResultClick implements OnItemClickListener {
    final SearchActivity activity;

    SearchResultClick(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, SearchItem searchItem, int position) {
        // Type 1 opens the scenic detail. Every other type value opens the POI detail.
        if (searchItem.type == 1) {
            Scenic scenic = new Scenic();
            scenic.scenic_id = searchItem.id;
            ScenicDetailActivity.luanch(activity, scenic);
        } else {
            Poi poi = new Poi();
            poi.poi_id = searchItem.id;
            PoiDetailActivity.luanch(activity, poi);
        }
    }
}
