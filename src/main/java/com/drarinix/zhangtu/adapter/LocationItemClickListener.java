/*
 * Forwards a tap on one location row to the adapter's click callback, passing the item and
 * position captured at bind time; nothing happens when no callback is set.
 */
package com.drarinix.zhangtu.adapter;

import android.view.View;

import com.drarinix.zhangtu.bean.LocationItem;

class LocationItemClickListener implements View.OnClickListener{
    final LocationItem item;
    final int position;
   final LocationSearchAdapter adapter;

    LocationItemClickListener(LocationSearchAdapter adapter,LocationItem item,int pos){
        this.adapter = adapter;
        this.item = item;
        this.position = pos;
    }

    @Override
    public void onClick(View view) {
        if(adapter.clickCallback!=null){
            adapter.clickCallback.onItemClick(view,item,position);
        }
    }
}
