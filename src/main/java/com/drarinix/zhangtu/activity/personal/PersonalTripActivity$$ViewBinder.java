/*
 * Looks up the trip screen's views by resource id, stores them in PersonalTripActivity's fields,
 * and sets a click listener on the message bar. The returned unbinder later nulls those fields and
 * removes that listener. Binding must happen before the activity uses its views. unbind works
 * once: after clearing it sets target to null, so a second call throws IllegalStateException.
 */
package com.drarinix.zhangtu.activity.personal;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarinix.zhangtu.R;

public class PersonalTripActivity$$ViewBinder<T extends PersonalTripActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    ViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.cngToolBar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.cngToolBar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.layout_swipe, "field 'layout_swipe'");
    target.layout_swipe = finder.castView(view, R.id.layout_swipe, "field 'layout_swipe'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    // The message bar is both a field and a click target, so the lookup's description names the
    // field and the method onClickTripMessage.
    view = finder.findRequiredView(source, R.id.layout_message, "field 'layout_message' and method 'onClickTripMessage'");
    target.layout_message = finder.castView(view, R.id.layout_message, "field 'layout_message'");
    // Kept in the unbinder so unbindFields can remove the listener set on the next line.
    unbinder.messageView = view;
    view.setOnClickListener(new ClickTripMessageListener(this, target));
    view = finder.findRequiredView(source, R.id.textView_message, "field 'textView_message'");
    target.textView_message = finder.castView(view, R.id.textView_message, "field 'textView_message'");
    return unbinder;
  }

  /**
   * Protected and called first in bind, so a subclass binder can supply its own unbinder that
   * clears extra fields.
   */
  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<>(target);
  }

  protected static class ViewUnbinder<T extends PersonalTripActivity> implements Unbinder {
    private T target;
    View messageView;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindFields(target);
      target = null;
    }

    protected void unbindFields(T target) {
      target.mToolbar = null;
      target.layout_swipe = null;
      target.recyclerView = null;
      // messageView is only assigned in bind, so this unbinder is meant to come from bind and not
      // from createUnbinder alone.
      messageView.setOnClickListener(null);
      target.layout_message = null;
      target.textView_message = null;
    }
  }
}
