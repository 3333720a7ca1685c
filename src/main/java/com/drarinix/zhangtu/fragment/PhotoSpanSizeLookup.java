package com.drarinix.zhangtu.fragment;

import android.support.v7.widget.GridLayoutManager;

/**
 * Grid spans of PhotoChooseFragment: the footer row (last item) fills the whole row of 3.
 */
class PhotoSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final PhotoChooseFragment fragment;

    PhotoSpanSizeLookup(PhotoChooseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getSpanSize(int pos) {
        return (pos == fragment.adapter.getItemCount() - 1) ? 3 : 1;
    }
}
