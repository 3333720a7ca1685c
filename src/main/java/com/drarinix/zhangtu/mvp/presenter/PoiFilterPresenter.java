package com.drarinix.zhangtu.mvp.presenter;

import android.app.Activity;
import android.content.Intent;

import com.drarinix.zhangtu.bean.MapTag;
import com.drarinix.zhangtu.mvp.view.PoiFilterView;

/**
 * Presenter of the poi type grid; the grid's adapter holds it to reach the screen.
 */
public class PoiFilterPresenter {

    PoiFilterView view;

    public PoiFilterPresenter(PoiFilterView view) {
        this.view = view;
    }

    /**
     * A tapped poi type becomes the screen's result ("poi_id", "poi_name") and the screen closes.
     */
    public void onPoiSelected(MapTag.PoiEntity entity) {
        Intent data = new Intent();
        data.putExtra("poi_id", entity.id);
        data.putExtra("poi_name", entity.name);
        ((Activity) view.getContext()).setResult(Activity.RESULT_OK, data);
        view.finshSelf();
    }
}
