/*
 * Forwards a tap on the grid's add tile to the PicUriAdapter's listener, doing nothing while no
 * listener is set.
 */
package com.drarinix.zhangtu.adapter;

import android.view.View;

class AddPicClickListener implements View.OnClickListener {
    final PicUriAdapter adapter;

    AddPicClickListener(PicUriAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        if (adapter.listener != null) {
            adapter.listener.onAddClick(view);
        }
    }
}
