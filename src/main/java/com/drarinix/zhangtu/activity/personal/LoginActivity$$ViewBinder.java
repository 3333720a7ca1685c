/*
 * Connects LoginActivity's six view fields, including its OtherLoginView, to the views with the
 * same ids, and returns an unbinder that clears them. Each id is looked up as a required view and
 * cast to the field's type, so a missing id or a mismatched view type fails during bind, and the
 * error message names the field. No listeners are attached here; the activity sets them itself in
 * setListener, so the unbinder only has fields to clear.
 */
package com.drarinix.zhangtu.activity.personal;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.view.OtherLoginView;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder keeps only the target, because no listeners are attached here that would need
    // removing later.
    LoginUnbinder<T> unbinder = createUnbinder(target);
    View view;
    target.imageview_delete = finder.castView(
        view = finder.findRequiredView(source, R.id.imageview_delete, "field 'imageview_delete'"), R.id.imageview_delete, "field 'imageview_delete'");
    target.edittext_login_name = finder.castView(
        view = finder.findRequiredView(source, R.id.edittext_login_name, "field 'edittext_login_name'"), R.id.edittext_login_name, "field 'edittext_login_name'");
    target.imageview_help = finder.castView(
        view = finder.findRequiredView(source, R.id.imageview_help, "field 'imageview_help'"), R.id.imageview_help, "field 'imageview_help'");
    target.edittext_login_password = finder.castView(
        view = finder.findRequiredView(source, R.id.edittext_login_password, "field 'edittext_login_password'"), R.id.edittext_login_password, "field 'edittext_login_password'");
    target.button_login = finder.castView(
        view = finder.findRequiredView(source, R.id.button_login, "field 'button_login'"), R.id.button_login, "field 'button_login'");
    target.otherloginview_login = finder.castView(
        view = finder.findRequiredView(source, R.id.otherloginview_login, "field 'otherloginview_login'"), R.id.otherloginview_login, "field 'otherloginview_login'");
    return unbinder;
  }

  protected LoginUnbinder<T> createUnbinder(T target) {
    return new LoginUnbinder<T>(target);
  }

  protected static class LoginUnbinder<T extends LoginActivity> implements Unbinder {
    private T target;

    protected LoginUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // After the first unbind, target is null, so calling unbind again throws
      // IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindFields(target);
      target = null;
    }

    /**
     * Sets the same six fields that bind assigned back to null, so the activity no longer holds
     * its views.
     */
    protected void unbindFields(T target) {
      target.imageview_delete = null;
      target.edittext_login_name = null;
      target.imageview_help = null;
      target.edittext_login_password = null;
      target.button_login = null;
      target.otherloginview_login = null;
    }
  }
}
