/*
 * Forwards a row click, together with the recommend bound to that row, to the adapter's presenter.
 * The presenter is read at click time, and the click is ignored while it is null.
 */
package com.drarinix.zhangtu.adapter;

import android.view.View;

import com.drarinix.zhangtu.bean.recommend.BaseRecommend;

class RecommendClickListener implements View.OnClickListener {
    final RecommendAdapter adapter;
    final BaseRecommend recommend;

    RecommendClickListener(RecommendAdapter adapter, BaseRecommend recommend) {
        this.adapter = adapter;
        this.recommend = recommend;
    }

    @Override
    public void onClick(View v) {
        if (adapter.onItemClickListener != null) {
            adapter.onItemClickListener.onRecommendClick(v, recommend);
        }
    }
}
