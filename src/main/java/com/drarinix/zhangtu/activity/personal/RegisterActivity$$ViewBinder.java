/*
 * Looks up the twelve views of the registration form by resource id and stores each in the
 * matching RegisterActivity field. These are the phone and email sections and their inputs, the
 * code, nickname and password inputs, the countdown text, the agreement checkbox and text, the
 * register button and the account-type radio group. The returned unbinder nulls all twelve fields.
 * It attaches and removes no listeners, since RegisterActivity sets its own in setListener.
 */
package com.drarinix.zhangtu.activity.personal;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarinix.zhangtu.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created before any lookup, so a subclass that overrides createUnbinder supplies the object
    // that bind returns.
    ViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each view is required. The quoted description names the field in the error raised when a
    // view is missing or cannot be cast to the field's type.
    view = finder.findRequiredView(source, R.id.layout_phone, "field 'layout_phone'");
    target.layout_phone = finder.castView(view, R.id.layout_phone, "field 'layout_phone'");
    view = finder.findRequiredView(source, R.id.layout_email, "field 'layout_email'");
    target.layout_email = finder.castView(view, R.id.layout_email, "field 'layout_email'");
    view = finder.findRequiredView(source, R.id.button_register, "field 'button_register'");
    target.button_register = finder.castView(view, R.id.button_register, "field 'button_register'");
    view = finder.findRequiredView(source, R.id.checkbox_agree, "field 'checkbox_agree'");
    target.checkbox_agree = finder.castView(view, R.id.checkbox_agree, "field 'checkbox_agree'");
    view = finder.findRequiredView(source, R.id.textview_agree, "field 'textview_agree'");
    target.textview_agree = finder.castView(view, R.id.textview_agree, "field 'textview_agree'");
    view = finder.findRequiredView(source, R.id.editText_email, "field 'editText_email'");
    target.editText_email = finder.castView(view, R.id.editText_email, "field 'editText_email'");
    view = finder.findRequiredView(source, R.id.editText_phone, "field 'editText_phone'");
    target.editText_phone = finder.castView(view, R.id.editText_phone, "field 'editText_phone'");
    view = finder.findRequiredView(source, R.id.editText_key, "field 'editText_key'");
    target.editText_key = finder.castView(view, R.id.editText_key, "field 'editText_key'");
    view = finder.findRequiredView(source, R.id.textView_codeTime, "field 'textView_codeTime'");
    target.textView_codeTime = finder.castView(view, R.id.textView_codeTime, "field 'textView_codeTime'");
    view = finder.findRequiredView(source, R.id.editText_nick, "field 'editText_nick'");
    target.editText_nick = finder.castView(view, R.id.editText_nick, "field 'editText_nick'");
    view = finder.findRequiredView(source, R.id.editText_password, "field 'editText_password'");
    target.editText_password = finder.castView(view, R.id.editText_password, "field 'editText_password'");
    view = finder.findRequiredView(source, R.id.radioGroup, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.radioGroup, "field 'radioGroup'");
    return unbinder;
  }

  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<>(target);
  }

  protected static class ViewUnbinder<T extends RegisterActivity> implements Unbinder {
    private T target;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Works once: target is set to null after clearing, so a second unbind throws
      // IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindFields(target);
      target = null;
    }

    /**
     * Nulls each field in the order bind set them. The toolbar is absent because RegisterActivity
     * looks it up itself with findViewById.
     */
    protected void unbindFields(T target) {
      target.layout_phone = null;
      target.layout_email = null;
      target.button_register = null;
      target.checkbox_agree = null;
      target.textview_agree = null;
      target.editText_email = null;
      target.editText_phone = null;
      target.editText_key = null;
      target.textView_codeTime = null;
      target.editText_nick = null;
      target.editText_password = null;
      target.radioGroup = null;
    }
  }
}
