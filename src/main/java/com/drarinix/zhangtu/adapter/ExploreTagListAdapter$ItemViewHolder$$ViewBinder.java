/*
 * Fills the nine view fields of an explore list row holder from the row view by resource id, and
 * returns a holder whose unbind nulls those fields. No listeners are attached here, so unbinding
 * only clears fields. ItemViewHolder's constructor uses mDraweeviewTop right after its
 * ButterKnife.bind call, so that field must be assigned during binding.
 */
package com.drarinix.zhangtu.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarinix.zhangtu.R;

public class ExploreTagListAdapter$ItemViewHolder$$ViewBinder<T extends ExploreTagListAdapter.ItemViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        ItemViewHolderBindingHolder<T> holder = createHolder(target);
        target.mDraweeviewTop = finder.castView((View) finder.findRequiredView(source, R.id.draweeview_item_main_explore_top,
                "field 'mDraweeviewTop'"), R.id.draweeview_item_main_explore_top, "field 'mDraweeviewTop'");
        target.mTxtScenicName = finder.castView((View) finder.findRequiredView(source, R.id.txt_scenic_name, "field 'mTxtScenicName'"), R.id.txt_scenic_name, "field 'mTxtScenicName'");
        target.mTxtProvince = finder.castView((View) finder.findRequiredView(source, R.id.txt_scenic_province, "field 'mTxtProvince'"), R.id.txt_scenic_province, "field 'mTxtProvince'");
        target.mTxtDistance = finder.castView((View) finder.findRequiredView(source, R.id.txt_distance, "field 'mTxtDistance'"), R.id.txt_distance, "field 'mTxtDistance'");
        // The adapter toggles mHorScrollView's visibility and fills mLayoutPicContainer with
        // thumbnails, so both views are bound.
        target.mHorScrollView = finder.castView((View) finder.findRequiredView(source, R.id.horscroolview_pic_container, "field 'mHorScrollView'"), R.id.horscroolview_pic_container, "field 'mHorScrollView'");
        target.mLayoutPicContainer = finder.castView((View) finder.findRequiredView(source, R.id.layout_pics, "field 'mLayoutPicContainer'"), R.id.layout_pics, "field 'mLayoutPicContainer'");
        // castView casts to the field type, so this view must be a MatchDegreeView, on which the
        // adapter calls setPercent.
        target.mMatchDegreeView = finder.castView((View) finder.findRequiredView(source, R.id.degreeview, "field 'mMatchDegreeView'"), R.id.degreeview, "field 'mMatchDegreeView'");
        target.mTxtRank = finder.castView((View) finder.findRequiredView(source, R.id.txt_rank, "field 'mTxtRank'"), R.id.txt_rank, "field 'mTxtRank'");
        target.mImageviewMore = finder.castView((View) finder.findRequiredView(source, R.id.imageview_item_main_explore_more, "field 'mImageviewMore'"), R.id.imageview_item_main_explore_more, "field 'mImageviewMore'");
        return holder;
    }

    protected ItemViewHolderBindingHolder<T> createHolder(T target) {
        return new ItemViewHolderBindingHolder<>(target);
    }

    /**
     * Keeps only the target; with no listeners bound, nothing else needs to be stored.
     */
    protected static class ItemViewHolderBindingHolder<T extends ExploreTagListAdapter.ItemViewHolder> implements Unbinder {
        private T target;

        protected ItemViewHolderBindingHolder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A cleared target marks this holder as spent, so unbinding twice throws.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }

            unbindViews(target);
            target = null;
        }

        /**
         * Nulls the same nine fields that bind assigned, in the same order.
         */
        protected void unbindViews(T target) {
            target.mDraweeviewTop = null;
            target.mTxtScenicName = null;
            target.mTxtProvince = null;
            target.mTxtDistance = null;
            target.mHorScrollView = null;
            target.mLayoutPicContainer = null;
            target.mMatchDegreeView = null;
            target.mTxtRank = null;
            target.mImageviewMore = null;
        }
    }
}
