/*
 * Binds the toolbar, list and refresh views of a PersonalMessageLikeFragment layout, looked up by
 * their like-specific ids, into the fragment's fields. bind looks up each required view in source,
 * casts it to the field type and stores it. It then returns the unbinder that createUnbinder made
 * up front. Calling that unbinder's unbind once nulls the same three fields, and a repeat call
 * throws.
 */
package com.drarinix.zhangtu.fragment.personal;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarinix.zhangtu.R;

public class PersonalMessageLikeFragment$$ViewBinder<T extends PersonalMessageLikeFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Creating the unbinder first is harmless, since it keeps only the target reference.
    Unbinder unbinder = createUnbinder(target);
    View view;
    // A missing id makes findRequiredView fail with a message naming the quoted field, so the
    // fragment never sees a half-bound state with a null toolbar.
    view = finder.findRequiredView(source, R.id.toolbar_personal_message_like, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar_personal_message_like, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.recyclerview_personal_message_like, "field 'mRecyclerview'");
    target.mRecyclerview = finder.castView(view, R.id.recyclerview_personal_message_like, "field 'mRecyclerview'");
    view = finder.findRequiredView(source, R.id.swipe_personal_message_like, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.swipe_personal_message_like, "field 'mRefreshLayout'");
    return unbinder;
  }

  /**
   * Overridable factory whose result bind returns unchanged, letting a subclass binder add fields
   * to clear.
   */
  protected PersonalMessageLikeFragmentUnbinder<T> createUnbinder(T target) {
    return new PersonalMessageLikeFragmentUnbinder(target);
  }

  protected static class PersonalMessageLikeFragmentUnbinder<T extends PersonalMessageLikeFragment> implements Unbinder {
    private T target;

    protected PersonalMessageLikeFragmentUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so the call throws instead of silently nulling the
      // fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      // Clearing target drops the fragment reference and arms the check above against a repeat
      // call.
      this.target = null;
    }

    protected void clearFields(T target) {
      target.mToolbar = null;
      target.mRecyclerview = null;
      target.mRefreshLayout = null;
    }
  }
}
