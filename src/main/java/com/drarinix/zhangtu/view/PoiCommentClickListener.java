package com.drarinix.zhangtu.view;

import android.view.View;

import com.drarinix.lib.server.zhangtu.bean.ScenicComment;
import com.drarinix.zhangtu.activity.PublicPoiCommentActivity;
import com.drarinix.zhangtu.activity.PublicScenicCommentActivity;
import com.drarinix.zhangtu.bean.Poi;
import com.drarinix.zhangtu.bean.Scenic;

/**
 * Opens the comment screen for the card's scenic or poi; a poi passes its scenic id too.
 */
class PoiCommentClickListener implements View.OnClickListener {
    final PoiNormalView view;

    PoiCommentClickListener(PoiNormalView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        ScenicComment scenicComment = new ScenicComment();
        if (view.currentPoi instanceof Scenic) {
            Scenic scenic = (Scenic) view.currentPoi;
            scenicComment.scenicid = scenic.scenic_id;
            scenicComment.poiid = "";
            scenicComment.name = scenic.scenic_name;
            PublicScenicCommentActivity.luanch(view.getContext(), scenicComment, null);
        } else if (view.currentPoi instanceof Poi) {
            Poi poi = (Poi) view.currentPoi;
            scenicComment.scenicid = poi.scenic_id;
            scenicComment.poiid = poi.poi_id;
            scenicComment.name = poi.poi_name;
            PublicPoiCommentActivity.luanch(view.getContext(), scenicComment, null);
        }
    }
}
