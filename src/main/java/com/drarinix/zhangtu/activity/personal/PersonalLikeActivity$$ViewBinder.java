/*
 * Connects the three view fields of PersonalLikeActivity to views found by id in the given source,
 * and returns an Unbinder that later sets them back to null. For each id, bind calls
 * findRequiredView, casts the view to the field's declared type and assigns it. The quoted
 * description names the field for finder's error reporting when a view is missing or has the wrong
 * type.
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

public class PersonalLikeActivity$$ViewBinder<T extends PersonalLikeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    ActivityUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.cngToolBar, "field 'cngToolBar'");
    target.cngToolBar = finder.castView(view, R.id.cngToolBar, "field 'cngToolBar'");
    view = finder.findRequiredView(source, R.id.layout_swipe, "field 'layout_swipe'");
    target.layout_swipe = finder.castView(view, R.id.layout_swipe, "field 'layout_swipe'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    return unbinder;
  }

  /**
   * Protected, so a subclass binder can override it to supply an unbinder subtype.
   */
  protected ActivityUnbinder<T> createUnbinder(T target) {
    return new ActivityUnbinder<T>(target);
  }

  protected static class ActivityUnbinder<T extends PersonalLikeActivity> implements Unbinder {
    private T target;

    protected ActivityUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call fails here, because the first one sets target to null. Callers must
      // unbind exactly once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindFields(target);
      target = null;
    }

    /**
     * Clears the same three fields that bind assigned, so the activity no longer holds the views
     * after unbinding.
     */
    protected void unbindFields(T target) {
      target.cngToolBar = null;
      target.layout_swipe = null;
      target.recyclerView = null;
    }
  }
}
