package com.drarinix.zhangtu.mvp.view;

import android.content.Context;

/**
 * Grid of poi types to filter the map by.
 */
public interface PoiFilterView {

    Context getContext();

    void finshSelf();
}
