/*
 * Forwards a tap on the location list's footer row to the adapter's item listener, passing a null
 * item and the footer's position.
 */
package com.drarinix.zhangtu.adapter;

import android.view.View;

class FooterClickListener2 implements View.OnClickListener {
    final LocationAdapter adapter;
    final int position;

    FooterClickListener2(LocationAdapter locationAdapter, int position) {
        adapter = locationAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if(adapter.itemClickListener!=null){
            adapter.itemClickListener.onItemClick(v, null, position);
        }
    }
}
