/*
 * Wraps a RecommendView as a list row and passes it the submodule list on bind.
 */
package com.drarinix.zhangtu.view.recommend;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.drarinix.zhangtu.bean.recommend.Recommend;
import com.drarinix.zhangtu.view.RecommendView;

import java.util.List;

public class SubmoduleViewHolder extends RecyclerView.ViewHolder {
    private RecommendView submoduleView;

    public SubmoduleViewHolder(View parent) {
        super(parent);
        if (null != parent && parent instanceof RecommendView) {
            this.submoduleView = (RecommendView) parent;
        }
        initViews();
        initListeners();
    }

    private void initViews() {

    }

    private void initListeners() {

    }

    /**
     * Requires the item view to have been a RecommendView; otherwise submoduleView is still null
     * here.
     */
    public void bind(List<Recommend.Submodule> submodules) {
        submoduleView.setData(submodules);
    }

}
