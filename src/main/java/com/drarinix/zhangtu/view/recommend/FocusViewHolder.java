/*
 * Wraps a CngFocusView as a list row: bind hands it the focus list, and the click listener
 * registered in the constructor reaches back through the package-visible context and listener
 * fields.
 */
package com.drarinix.zhangtu.view.recommend;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.drarinix.zhangtu.bean.recommend.Recommend;
import com.drarinix.zhangtu.presenter.RecommendPresenter;
import com.drarinix.zhangtu.view.CngFocusView;

import java.util.List;

public class FocusViewHolder extends RecyclerView.ViewHolder {
    private CngFocusView focusView;
    Context context;
    RecommendPresenter listener;

    public FocusViewHolder(View parent, Context context) {
        super(parent);
        this.context = context;
        if (null != parent && parent instanceof CngFocusView) {
            this.focusView = (CngFocusView) parent;
            this.focusView.setItemClickListener(new FocusClickListener(this));
        }
    }

    /**
     * Must be set before any focus item is tapped, because the click listener calls this presenter
     * directly.
     */
    public void setListener(RecommendPresenter listener){
        this.listener = listener;
    }

    public void bind(List<Recommend.Focus> focusList) {
        focusView.setData(focusList);
    }

}
