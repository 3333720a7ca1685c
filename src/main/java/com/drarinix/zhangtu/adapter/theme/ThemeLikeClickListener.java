package com.drarinix.zhangtu.adapter.theme;

import android.view.View;

import com.drarinix.zhangtu.bean.db.DBUtils;

class ThemeLikeClickListener implements View.OnClickListener {
    final PoiDetailsAdapter.PoiHeaderHolder holder;
    final PoiDetailsAdapter adapter;

    ThemeLikeClickListener(PoiDetailsAdapter.PoiHeaderHolder holder,PoiDetailsAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // After callback.toggleLike() runs, the icon is set from the stored like state rather than flipped
        // locally.
        holder.adapter.callback.toggleLike();
        boolean isLike = DBUtils.isLiked(holder.itemView.getContext(),
                holder.currentId,
                "2");
        holder.likeView.setSelected(isLike);
    }
}
