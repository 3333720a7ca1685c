/*
 * Span sizes for the photo picker's three-column grid.
 */
package com.drarinix.zhangtu.fragment.publish;

import android.support.v7.widget.GridLayoutManager;

class PhotoSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final PublishPhotoFragment fragment;

    PhotoSpanSizeLookup(PublishPhotoFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * With 10 items, position 9 gets 3 spans and positions 0 to 8 get one each.
     */
    @Override
    public int getSpanSize(int pos) {
        // the last item fills the whole row
        return (pos == fragment.adapter.getItemCount() - 1) ? 3 : 1;
    }
}
