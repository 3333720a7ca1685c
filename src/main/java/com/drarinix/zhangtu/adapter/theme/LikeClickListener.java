/*
 * Handles a tap on the theme header's like view. It passes the view to the TopicPresenter, then
 * reads the liked state back from DBUtils with the same "9" key as HeaderHolder.bindId and sets
 * the view's selected state from it.
 */
package com.drarinix.zhangtu.adapter.theme;

import android.view.View;
import android.widget.TextView;

import com.drarinix.zhangtu.bean.db.DBUtils;

class LikeClickListener implements View.OnClickListener{
    final ThemeDetailsAdapter.HeaderHolder holder;
    final ThemeDetailsAdapter adapter;

    LikeClickListener(final ThemeDetailsAdapter.HeaderHolder holder,ThemeDetailsAdapter adapter){
        this.holder=holder;
        this.adapter=adapter;
    }

    @Override
    public void onClick(View v) {
        holder.outer.callback.like((TextView) v);
        // The state is read again after the callback, so the selection mirrors what the database
        // holds at this point.
        boolean liked = DBUtils.isLiked(holder.itemView.getContext(), holder.currentId, "9");
        holder.likeView.setSelected(liked);
    }
}
