/*
 * Connects FindPasswordActivity's four view fields to the views with the same ids and returns an
 * unbinder that later sets them back to null. bind looks up each id as a required view and casts
 * it to the field's declared type. A layout without one of these ids, or with a view of a
 * different type, therefore fails during bind, and the error message names the field.
 */
package com.drarinix.zhangtu.activity.personal;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarinix.zhangtu.R;

public class FindPasswordActivity$$ViewBinder<T extends FindPasswordActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    FindPasswordUnbinder<T> unbinder = createUnbinder(target);
    View view;
    target.editText_phone = finder.castView(
        view = finder.findRequiredView(source, R.id.editText_phone, "field 'editText_phone'"), R.id.editText_phone, "field 'editText_phone'");
    target.editText_key = finder.castView(
        view = finder.findRequiredView(source, R.id.editText_key, "field 'editText_key'"), R.id.editText_key, "field 'editText_key'");
    target.textView_codeTime = finder.castView(
        view = finder.findRequiredView(source, R.id.textView_codeTime, "field 'textView_codeTime'"), R.id.textView_codeTime, "field 'textView_codeTime'");
    target.button_next_step = finder.castView(
        view = finder.findRequiredView(source, R.id.button_next_step, "field 'button_next_step'"), R.id.button_next_step, "field 'button_next_step'");
    return unbinder;
  }

  protected FindPasswordUnbinder<T> createUnbinder(T target) {
    return new FindPasswordUnbinder<T>(target);
  }

  protected static class FindPasswordUnbinder<T extends FindPasswordActivity> implements Unbinder {
    private T target;

    protected FindPasswordUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // After the first unbind, target is null, so calling unbind a second time reaches this check
      // and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindFields(target);
      target = null;
    }

    /**
     * Clears exactly the four fields that bind assigned, so the activity no longer holds its
     * views.
     */
    protected void unbindFields(T target) {
      target.editText_phone = null;
      target.editText_key = null;
      target.textView_codeTime = null;
      target.button_next_step = null;
    }
  }
}
