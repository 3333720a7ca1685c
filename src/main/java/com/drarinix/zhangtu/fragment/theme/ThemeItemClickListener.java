/*
 * Opens a detail screen for a recommended POI tapped in the ThemeDetailsFragment grid, choosing
 * the activity from the item's dataType.
 */
package com.drarinix.zhangtu.fragment.theme;

import android.os.Bundle;
import android.view.View;

import com.drarinix.zhangtu.activity.PoiDetailActivity;
import com.drarinix.zhangtu.activity.ScenicDetailActivity;
import com.drarinix.zhangtu.activity.theme.ThemePoiDetailsActivity;
import com.drarinix.zhangtu.adapter.BaseGroupAdapter;
import com.drarinix.zhangtu.adapter.Groupable;
import com.drarinix.zhangtu.bean.Poi;
import com.drarinix.zhangtu.bean.Scenic;
import com.drarinix.zhangtu.bean.theme.ThemeDetails;

class ThemeItemClickListener implements BaseGroupAdapter.OnGroupItemClickListener {
    final ThemeDetailsFragment fragment;

    ThemeItemClickListener(ThemeDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View v, Groupable bean, int position) {
        // Group headers and any item outside group 2 are ignored; group 2 rows are then cast to
        // PoiRecomm, so only those may sit in that group.
        if (bean.isGroup() || bean.getGroupId() != 2) {
            return;
        }
        ThemeDetails.PoiRecomm poiRecomm = (ThemeDetails.PoiRecomm) bean;
        // dataType 1 opens the scenic screen, 2 the map-point screen, and every other value the
        // theme POI screen.
        if (1 == poiRecomm.dataType) {
            //景区详情
            Scenic scenic = new Scenic();
            scenic.scenic_id = poiRecomm.id;
            ScenicDetailActivity.luanch(fragment.getActivity(), scenic);
        } else if (2 == poiRecomm.dataType) {
            //地图点
            Poi poi = new Poi();
            poi.poi_id = poiRecomm.id;
            PoiDetailActivity.luanch(fragment.getActivity(), poi);
        } else {
            //主题点详情
            Bundle bundle = new Bundle();
            // The theme POI screen receives id and type_id as Bundle strings;
            // ThemePoiDetailsFragment reads its POI id from the same "id" key.
            bundle.putString("id", poiRecomm.id);
            bundle.putString("type_id", poiRecomm.typeId);
            ThemePoiDetailsActivity.launch(fragment.getActivity(), bundle);
        }
    }
}
