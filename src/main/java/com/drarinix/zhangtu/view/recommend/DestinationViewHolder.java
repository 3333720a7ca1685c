/*
 * Wraps a GroupItemView as a list row, fills it from a Recommend.Destination, and sets its bottom
 * padding so the row leaves room for a divider or not. The item view must be a GroupItemView, or
 * destinationView stays null and applyPadding and bind fail.
 */
package com.drarinix.zhangtu.view.recommend;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.drarinix.zhangtu.bean.recommend.Recommend;
import com.drarinix.zhangtu.utils.DisplayUtil;
import com.drarinix.zhangtu.view.GroupItemView;

public class DestinationViewHolder extends RecyclerView.ViewHolder {
    private GroupItemView destinationView;
    private Context context;

    public DestinationViewHolder(View parent, Context context) {
        super(parent);
        this.context = context;
        if (null != parent && parent instanceof GroupItemView) {
            this.destinationView = (GroupItemView) parent;
        }
    }

    public void applyPadding(boolean shouldDrawDivide) {
        // At density 2, the padding is 3 px without a divider (1 dp plus 1) and 17 px with one (8
        // dp plus 1).
        int normalOnePixelPadding = (int) (DisplayUtil.dpToPx(context, 1) + 1);
        int bottomPadding = shouldDrawDivide ? (int) (DisplayUtil.dpToPx(context, 8) + 1) : normalOnePixelPadding;
        destinationView.setPadding(0,0,0,bottomPadding);
    }

    public void resetPadding() {
        applyPadding(false);
    }

    public void bind(Recommend.Destination destination) {
        destinationView.bind(destination.cover, destination.name,destination.address,"","",destination.tag_text,destination.tag_type);
    }

}
