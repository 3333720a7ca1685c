package com.drarinix.zhangtu.mvp.presenter;

import com.drarinix.zhangtu.mvp.view.PoiFilterView;

/**
 * Presenter of the poi type grid; the grid's adapter holds it to reach the screen.
 */
public class PoiFilterPresenter {

    PoiFilterView view;

    public PoiFilterPresenter(PoiFilterView view) {
        this.view = view;
    }
}
