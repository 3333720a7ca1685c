package com.drarinix.zhangtu.activity;

import android.view.View;

/**
 * Animation callback for the POI list. Only b acts; a, c and d do nothing.
 */
class ScenicPoiAnimListener implements com.a.a.a_2.a_3 {
    final ScenicPoiListActivity activity;

    ScenicPoiAnimListener(ScenicPoiListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.a.a.a_2 animation) {
        //NOP
    }

    @Override
    public void b(com.a.a.a_2 animation) {
        // Hides the list but keeps its layout space.
        activity.poiRecyclerView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void c(com.a.a.a_2 animation) {
        //NOP
    }

    @Override
    public void d(com.a.a.a_2 animation) {
        //NOP
    }
}
