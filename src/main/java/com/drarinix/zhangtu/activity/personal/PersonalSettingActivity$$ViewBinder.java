/*
 * Wires PersonalSettingActivity's toolbar, logout button and account row to the views with the
 * matching ids in the source, and returns an ActivityUnbinder that sets them back to null. Only
 * these three are bound this way; the activity looks up its other clickable rows with
 * findViewById.
 */
package com.drarinix.zhangtu.activity.personal;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.view.CngToolBar;
import com.drarinix.zhangtu.view.setting.SettingItemLayout;

public class PersonalSettingActivity$$ViewBinder<T extends PersonalSettingActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    ActivityUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.cngToolBar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.cngToolBar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.button_logout, "field 'button_logout'");
    target.button_logout = finder.castView(view, R.id.button_logout, "field 'button_logout'");
    view = finder.findRequiredView(source, R.id.layout_account, "field 'layout_account'");
    target.layout_account = finder.castView(view, R.id.layout_account, "field 'layout_account'");
    return unbinder;
  }

  /**
   * Protected, so a subclass binder can override it and return its own unbinder type.
   */
  protected ActivityUnbinder<T> createUnbinder(T target) {
    return new ActivityUnbinder<T>(target);
  }

  protected static class ActivityUnbinder<T extends PersonalSettingActivity> implements Unbinder {
    private T target;

    protected ActivityUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against double unbinding: after the first call target is null, so the next call
      // throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindFields(target);
      target = null;
    }

    /**
     * Clears every field that bind assigned.
     */
    protected void unbindFields(T target) {
      target.mToolbar = null;
      target.button_logout = null;
      target.layout_account = null;
    }
  }
}
