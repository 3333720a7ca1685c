/*
 * Binds each view field of a MainExploreAdapter.ItemViewHolder to the view with the matching
 * resource id inside the given source, and returns an unbinder that clears those same fields. bind
 * first wraps the target in an unbinder, then looks up and casts eleven views one after another
 * before returning it. The unbinder keeps the holder only until unbind runs, which may happen
 * once; a second call throws.
 */
package com.drarinix.zhangtu.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarinix.zhangtu.R;

public class MainExploreAdapter$ItemViewHolder$$ViewBinder<T extends MainExploreAdapter.ItemViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    MainExploreAdapter$ItemViewHolder$$ViewBinder.ItemViewHolderUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    // Each lookup is required, so the finder fails if the id is absent from the source; the quoted
    // field name is the label used in that failure and in a failed cast to the field's type.
    view = finder.findRequiredView(source, R.id.draweeview_item_main_explore_top, "field 'mDraweeviewTop'");
    target.mDraweeviewTop = finder.castView(view, R.id.draweeview_item_main_explore_top, "field 'mDraweeviewTop'");
    view = finder.findRequiredView(source, R.id.imageview_item_main_explore_more, "field 'mImageviewMore'");
    target.mImageviewMore = finder.castView(view, R.id.imageview_item_main_explore_more, "field 'mImageviewMore'");
    view = finder.findRequiredView(source, R.id.layout_item_main_explore_tag, "field 'mTagLayout'");
    target.mTagLayout = finder.castView(view, R.id.layout_item_main_explore_tag, "field 'mTagLayout'");
    view = finder.findRequiredView(source, R.id.scroll_item_main_explore_tag, "field 'mTagScrollView'");
    target.mTagScrollView = finder.castView(view, R.id.scroll_item_main_explore_tag, "field 'mTagScrollView'");
    view = finder.findRequiredView(source, R.id.txt_scenic_name, "field 'mTxtScenicName'");
    target.mTxtScenicName = finder.castView(view, R.id.txt_scenic_name, "field 'mTxtScenicName'");
    view = finder.findRequiredView(source, R.id.txt_scenic_province, "field 'mTxtProvince'");
    target.mTxtProvince = finder.castView(view, R.id.txt_scenic_province, "field 'mTxtProvince'");
    view = finder.findRequiredView(source, R.id.txt_rank, "field 'mTxtRank'");
    target.mTxtRank = finder.castView(view, R.id.txt_rank, "field 'mTxtRank'");
    view = finder.findRequiredView(source, R.id.txt_distance, "field 'mTxtDistance'");
    target.mTxtDistance = finder.castView(view, R.id.txt_distance, "field 'mTxtDistance'");
    view = finder.findRequiredView(source, R.id.horscroolview_pic_container, "field 'mHorScrollView'");
    target.mHorScrollView = finder.castView(view, R.id.horscroolview_pic_container, "field 'mHorScrollView'");
    view = finder.findRequiredView(source, R.id.layout_pics, "field 'mLayoutPicContainer'");
    target.mLayoutPicContainer = finder.castView(view, R.id.layout_pics, "field 'mLayoutPicContainer'");
    view = finder.findRequiredView(source, R.id.degreeview, "field 'mMatchDegreeView'");
    target.mMatchDegreeView = finder.castView(view, R.id.degreeview, "field 'mMatchDegreeView'");
    return viewBinding;
  }

  /**
   * bind calls this protected factory before any lookup, so overriding it changes which unbinder
   * bind hands back.
   */
  protected MainExploreAdapter$ItemViewHolder$$ViewBinder.ItemViewHolderUnbinder<T> createUnbinder(T target) {
    return new MainExploreAdapter$ItemViewHolder$$ViewBinder.ItemViewHolderUnbinder<T>(target);
  }

  protected static class ItemViewHolderUnbinder<T extends MainExploreAdapter.ItemViewHolder> implements Unbinder {
    private T target;

    protected ItemViewHolderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target already null and throws, so each unbinder clears its holder
      // only once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindFields(target);
      // Setting target to null drops the holder reference and also marks the bindings as cleared
      // for the check above.
      target = null;
    }

    /**
     * Nulls the same eleven fields that bind assigned; a field added to bind needs a matching line
     * here or it stays set after unbind.
     */
    protected void unbindFields(T target) {
      target.mDraweeviewTop = null;
      target.mImageviewMore = null;
      target.mTagLayout = null;
      target.mTagScrollView = null;
      target.mTxtScenicName = null;
      target.mTxtProvince = null;
      target.mTxtRank = null;
      target.mTxtDistance = null;
      target.mHorScrollView = null;
      target.mLayoutPicContainer = null;
      target.mMatchDegreeView = null;
    }
  }
}
