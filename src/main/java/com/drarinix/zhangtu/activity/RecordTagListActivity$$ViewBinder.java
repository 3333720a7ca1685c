/*
 * Binds the three views RecordTagListActivity marks with @BindView. bind looks up each id in the
 * source through the Finder, casts the view and stores it on the target, then returns a
 * BindingHolder that keeps the target. The holder's unbind nulls those same three fields and then
 * drops the target.
 */
package com.drarinix.zhangtu.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarinix.zhangtu.R;

public class RecordTagListActivity$$ViewBinder<T extends RecordTagListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    BindingHolder<T> bindingHolder = createBinding(target);
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'cngToolBar'");
    target.cngToolBar = finder.castView(view, R.id.toolbar, "field 'cngToolBar'");
    view = finder.findRequiredView(source, R.id.layout_swipe, "field 'layout_swipe'");
    target.layout_swipe = finder.castView(view, R.id.layout_swipe, "field 'layout_swipe'");
    view = finder.findRequiredView(source, R.id.pageRecyclerView, "field 'mPageRecyclerView'");
    target.mPageRecyclerView = finder.castView(view, R.id.pageRecyclerView, "field 'mPageRecyclerView'");
    return bindingHolder;
  }

  protected BindingHolder<T> createBinding(T target) {
    return new BindingHolder<T>(target);
  }

  protected static class BindingHolder<T extends RecordTagListActivity> implements Unbinder {
    private T target;

    protected BindingHolder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks the holder as spent, so a second unbind throws instead of silently
      // doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindFields(target);
      this.target = null;
    }

    protected void unbindFields(T target) {
      target.cngToolBar = null;
      target.layout_swipe = null;
      target.mPageRecyclerView = null;
    }
  }
}
