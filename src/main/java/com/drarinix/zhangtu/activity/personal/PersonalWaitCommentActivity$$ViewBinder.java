/*
 * Looks up the toolbar, the wait-comment list and the swipe layout by resource id and stores them
 * in PersonalWaitCommentActivity's fields. The returned unbinder sets those three fields back to
 * null. No listeners are attached here, so unbinding only clears fields.
 */
package com.drarinix.zhangtu.activity.personal;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarinix.zhangtu.R;

public class PersonalWaitCommentActivity$$ViewBinder<T extends PersonalWaitCommentActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    ViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.cngToolBar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.cngToolBar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.recyclerView_wait_comment_list, "field 'recyclerView_wait_comment_list'");
    target.recyclerView_wait_comment_list = finder.castView(view, R.id.recyclerView_wait_comment_list, "field 'recyclerView_wait_comment_list'");
    view = finder.findRequiredView(source, R.id.layout_swipe, "field 'layout_swipe'");
    target.layout_swipe = finder.castView(view, R.id.layout_swipe, "field 'layout_swipe'");
    return unbinder;
  }

  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<>(target);
  }

  protected static class ViewUnbinder<T extends PersonalWaitCommentActivity> implements Unbinder {
    private T target;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Works once: target is nulled after clearing, so a repeat call throws instead of writing to
      // an activity it no longer holds.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindFields(target);
      target = null;
    }

    protected void unbindFields(T target) {
      target.mToolbar = null;
      target.recyclerView_wait_comment_list = null;
      target.layout_swipe = null;
    }
  }
}
