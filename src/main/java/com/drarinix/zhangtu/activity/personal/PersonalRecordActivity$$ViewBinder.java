/*
 * Binds PersonalRecordActivity's swipe layout, paged record list and toolbar to views found by id
 * in the source, then returns an ActivityUnbinder that clears those fields. Two fields differ from
 * their ids: pageRecyclerView fills mPageRecyclerView, and cngToolBar fills mToolbar.
 */
package com.drarinix.zhangtu.activity.personal;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarinix.zhangtu.view.pageview.PageRecyclerView;
import com.drarinix.zhangtu.view.refresh.SwipeRefreshLayout;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.view.CngToolBar;

public class PersonalRecordActivity$$ViewBinder<T extends PersonalRecordActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    ActivityUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.layout_swipe, "field 'layout_swipe'");
    target.layout_swipe = finder.castView(view, R.id.layout_swipe, "field 'layout_swipe'");
    view = finder.findRequiredView(source, R.id.pageRecyclerView, "field 'mPageRecyclerView'");
    target.mPageRecyclerView = finder.castView(view, R.id.pageRecyclerView, "field 'mPageRecyclerView'");
    view = finder.findRequiredView(source, R.id.cngToolBar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.cngToolBar, "field 'mToolbar'");
    return unbinder;
  }

  /**
   * Protected factory hook; overriding it lets a subclass binder return an unbinder subtype.
   */
  protected ActivityUnbinder<T> createUnbinder(T target) {
    return new ActivityUnbinder<T>(target);
  }

  protected static class ActivityUnbinder<T extends PersonalRecordActivity> implements Unbinder {
    private T target;

    protected ActivityUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the already-unbound flag. It is null after the first unbind, so a repeat
      // call throws IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindFields(target);
      target = null;
    }

    /**
     * Mirrors bind field for field, so the activity drops all three view references.
     */
    protected void unbindFields(T target) {
      target.layout_swipe = null;
      target.mPageRecyclerView = null;
      target.mToolbar = null;
    }
  }
}
