/*
 * Forwards a tap on the location list's footer row to the adapter's callback with a null item and
 * the footer position; ignored when no callback is set.
 */
package com.drarinix.zhangtu.adapter;

import android.view.View;

class FooterClickListener implements View.OnClickListener{
    final int position;
    final LocationSearchAdapter adapter;
    FooterClickListener(LocationSearchAdapter adapter,int position){
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (adapter.clickCallback != null) {
            adapter.clickCallback.onItemClick(view, null, position);
        }
    }
}
