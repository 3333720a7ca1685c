package com.drarinix.zhangtu.view;

import android.view.View;

import com.drarinix.zhangtu.activity.PoiDetailActivity;
import com.drarinix.zhangtu.activity.ScenicDetailActivity;
import com.drarinix.zhangtu.bean.Poi;
import com.drarinix.zhangtu.bean.Scenic;

/**
 * Opens the detail screen of the card's scenic or poi.
 */
class PoiItemClickListener implements View.OnClickListener {
    final PoiNormalView view;

    PoiItemClickListener(PoiNormalView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (view.currentPoi instanceof Scenic) {
            ScenicDetailActivity.luanch(view.getContext(), (Scenic) view.currentPoi);
        } else if (view.currentPoi instanceof Poi) {
            PoiDetailActivity.luanch(view.getContext(), (Poi) view.currentPoi);
        }
    }
}
