/*
 * Forwards delete and photo taps from one ItemEditPic tile to PicUriAdapter's listener as
 * onItemDelete and onItemClick with that tile's position, doing nothing while no listener is set.
 */
package com.drarinix.zhangtu.adapter;

import android.view.View;

import com.drarinix.zhangtu.view.ItemEditPic;

class PicEditClickListener implements ItemEditPic.OnOperatListener {
    final PicUriAdapter adapter;
    final int position;

    PicEditClickListener(PicUriAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onDelete(View view) {
        if (adapter.listener != null) {
            adapter.listener.onItemDelete(view, position);
        }
    }

    @Override
    public void onPhotoClick(View view) {
        if (adapter.listener != null) {
            adapter.listener.onItemClick(view, position);
        }
    }
}
