/*
 * Binds the single toolbar of ScenicRecordListActivity: bind finds R.id.toolbar, casts it into
 * mToolbar and returns a BindingHolder holding the target. unbind clears mToolbar and then forgets
 * the target.
 */
package com.drarinix.zhangtu.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarinix.zhangtu.R;

public class ScenicRecordListActivity$$ViewBinder<T extends ScenicRecordListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    BindingHolder<T> bindingHolder = createBinding(target);
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    return bindingHolder;
  }

  protected BindingHolder<T> createBinding(T target) {
    return new BindingHolder<T>(target);
  }

  protected static class BindingHolder<T extends ScenicRecordListActivity> implements Unbinder {
    private T target;

    protected BindingHolder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The null target flags a holder already used, so a second unbind throws
      // IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindFields(target);
      this.target = null;
    }

    protected void unbindFields(T target) {
      target.mToolbar = null;
    }
  }
}
