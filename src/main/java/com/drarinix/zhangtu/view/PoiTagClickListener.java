package com.drarinix.zhangtu.view;

import android.view.View;

import com.drarinix.zhangtu.activity.PoiDetailActivity;
import com.drarinix.zhangtu.activity.ScenicDetailActivity;
import com.drarinix.zhangtu.bean.Poi;
import com.drarinix.zhangtu.bean.Scenic;

/**
 * A tapped tag of a scenic card stands for one of its pois and opens that poi; the "more" tag
 * opens the scenic itself.
 */
class PoiTagClickListener implements FlowLayoutWithMore.OnTagClickListener {
    final PoiNormalView view;

    PoiTagClickListener(PoiNormalView view) {
        this.view = view;
    }

    @Override
    public void onTagClick(View tagView, String tagId, Object object) {
        if (object instanceof Poi) {
            PoiDetailActivity.luanch(view.getContext(), (Poi) object);
        } else if (view.currentPoi instanceof Scenic) {
            ScenicDetailActivity.luanch(view.getContext(), (Scenic) view.currentPoi);
        }
    }
}
