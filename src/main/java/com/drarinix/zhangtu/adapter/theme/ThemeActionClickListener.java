package com.drarinix.zhangtu.adapter.theme;

import android.view.View;

class ThemeActionClickListener implements View.OnClickListener {
    final PoiDetailsAdapter.PoiHeaderHolder holder;
    final PoiDetailsAdapter adapter;

    ThemeActionClickListener(PoiDetailsAdapter.PoiHeaderHolder holder,PoiDetailsAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // Every click goes straight to callback.share(); the adapter field is not read here.
        holder.adapter.callback.share();
    }
}
