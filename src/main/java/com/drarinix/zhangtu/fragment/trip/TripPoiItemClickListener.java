/*
 * Handles taps in the trip POI list: item type 1 is treated as a scenic spot and anything else as
 * a POI, and each tap opens the matching detail, comment or add flow.
 */
package com.drarinix.zhangtu.fragment.trip;

import android.view.View;

import com.drarinix.zhangtu.activity.PoiDetailActivity;
import com.drarinix.zhangtu.activity.PublicScenicSendCommentActivity;
import com.drarinix.zhangtu.activity.ScenicDetailActivity;
import com.drarinix.zhangtu.adapter.trip.TripPoiAdapter;
import com.drarinix.zhangtu.bean.Poi;
import com.drarinix.zhangtu.bean.Scenic;
import com.drarinix.lib.server.zhangtu.bean.ScenicComment;
import com.drarinix.zhangtu.bean.trip.TripPoiListData;

class TripPoiItemClickListener implements TripPoiAdapter.PoiActionListener {

    final TripSearchFragment fragment;

    TripPoiItemClickListener(TripSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPoiItemClick(View view, TripPoiListData.TripPoi poi) {
        // Type 1 opens scenic detail; every other type value opens POI detail.
        if (poi.getItemType() == 1) {
            // Only the id is filled in, as text made from the numeric item id.
            Scenic scenic = new Scenic();
            scenic.scenic_id = String.valueOf(poi.getItemId());
            ScenicDetailActivity.luanch(fragment.getActivity(), scenic);
        } else {
            Poi p1 = new Poi();
            p1.poi_id = String.valueOf(poi.getItemId());

            PoiDetailActivity.luanch(fragment.getActivity(), p1);
        }
    }

    @Override
    public void onPoiCommentClick(TripPoiListData.TripPoi poi, int position) {
        // Admins add a POI that can still be added; otherwise its comment screen opens.
        if (fragment.isAdmin() && poi.canAdd) {
            fragment.addPoiToTrip(poi);
        } else {
            // The comment target carries the item's name and exactly one id field, scenicid for
            // type 1 and poiid otherwise.
            ScenicComment comment = new ScenicComment();
            comment.name = poi.getItemName();
            if (1 == poi.getItemType()) {
                comment.scenicid = String.valueOf(poi.getItemId());
            } else {
                comment.poiid = String.valueOf(poi.getItemId());
            }
            PublicScenicSendCommentActivity.luanch(fragment.getUIContext(), comment);
        }
    }

    @Override
    public void onPoiTagClick(TripPoiListData.TripPoi poi, Poi p, int position, boolean selected) {
        // A selected tag behaves like tapping the row itself, passing a null view; an unselected
        // tag opens that tag's own POI p.
        if (selected) {
            onPoiItemClick(null, poi);
        } else {
            PoiDetailActivity.luanch(fragment.getUIContext(), p);
        }
    }
}
