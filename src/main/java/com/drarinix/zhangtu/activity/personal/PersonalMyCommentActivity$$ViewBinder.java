/*
 * Assigns PersonalMyCommentActivity's toolbar, comment list and swipe layout from views looked up
 * by id in the source, and hands back an ActivityUnbinder that nulls them again. The toolbar is
 * found under the cngToolBar id but stored in the mToolbar field. The quoted description names
 * that field for finder's error reporting.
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

public class PersonalMyCommentActivity$$ViewBinder<T extends PersonalMyCommentActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    ActivityUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.cngToolBar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.cngToolBar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.recyclerView_mycomment_list, "field 'recyclerView_mycomment_list'");
    target.recyclerView_mycomment_list = finder.castView(view, R.id.recyclerView_mycomment_list, "field 'recyclerView_mycomment_list'");
    view = finder.findRequiredView(source, R.id.layout_swipe, "field 'layout_swipe'");
    target.layout_swipe = finder.castView(view, R.id.layout_swipe, "field 'layout_swipe'");
    return unbinder;
  }

  /**
   * Protected hook: a subclass binder can override it to supply an unbinder that clears more
   * fields.
   */
  protected ActivityUnbinder<T> createUnbinder(T target) {
    return new ActivityUnbinder<T>(target);
  }

  protected static class ActivityUnbinder<T extends PersonalMyCommentActivity> implements Unbinder {
    private T target;

    protected ActivityUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Bindings can be cleared only once. The first unbind nulls target, so any later call
      // throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindFields(target);
      target = null;
    }

    /**
     * Nulls exactly the fields that bind set, in the same order.
     */
    protected void unbindFields(T target) {
      target.mToolbar = null;
      target.recyclerView_mycomment_list = null;
      target.layout_swipe = null;
    }
  }
}
