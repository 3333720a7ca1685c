/*
 * Binds a ScenicRecordListFragment's swipe layout and page recycler view from a root and returns
 * an Unbinder that nulls both. No click listener is installed, so unbinding only clears fields.
 * Each binding can be unbound once.
 */
package com.drarinix.zhangtu.fragment.fresh;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarinix.zhangtu.R;

public class ScenicRecordListFragment$$ViewBinder<T extends ScenicRecordListFragment> implements ViewBinder<T>
{
  @Override public Unbinder bind(Finder finder, final T target, Object source)
  {
    ScenicRecordListBinder<T> viewBinding = createBinding(target);
    View view;
    // Throws when the inflated layout has no layout_swipe id.
    view = finder.findRequiredView(source, R.id.layout_swipe, "field 'layout_swipe'");
    target.layout_swipe = finder.castView(view, R.id.layout_swipe, "field 'layout_swipe'");
    view = finder.findRequiredView(source, R.id.pageRecyclerView, "field 'mPageRecyclerView'");
    target.mPageRecyclerView = finder.castView(view, R.id.pageRecyclerView, "field 'mPageRecyclerView'");
    return viewBinding;
  }

  protected ScenicRecordListBinder<T> createBinding(T target)
  {
    return new ScenicRecordListBinder<T>(target);
  }

  protected static class ScenicRecordListBinder<T extends ScenicRecordListFragment> implements Unbinder {
    private T target;

    protected ScenicRecordListBinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind finds target already null and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.layout_swipe = null;
      // Only the two fields are reset; with no listener set on these views, nothing else needs
      // detaching.
      target.mPageRecyclerView = null;
    }
  }
}
