/*
 * Binds the three view fields of RecordCommentActivity to the views in its layout, and clears them
 * again. bind finds each required view by id, casts it to the field's type and assigns it, then
 * returns the unbinder from createBinding. unbind nulls the same three fields and drops the
 * target, so each bind allows exactly one unbind.
 */
package com.drarinix.zhangtu.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarinix.zhangtu.R;

public class RecordCommentActivity$$ViewBinder<T extends RecordCommentActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    RecordCommentUnbinder<T> unbinder = createBinding(target);
    View view;
    // findRequiredView fails if the id is absent from source; the quoted string names the field in
    // that error.
    view = finder.findRequiredView(source, R.id.edit_comment, "field 'edit_comment'");
    target.edit_comment = finder.castView(view, R.id.edit_comment, "field 'edit_comment'");
    view = finder.findRequiredView(source, R.id.linlayout_sendcomment, "field 'linlayout_sendcomment'");
    target.linlayout_sendcomment = finder.castView(view, R.id.linlayout_sendcomment, "field 'linlayout_sendcomment'");
    view = finder.findRequiredView(source, R.id.textview_num, "field 'textview_num'");
    target.textview_num = finder.castView(view, R.id.textview_num, "field 'textview_num'");
    return unbinder;
  }

  protected RecordCommentUnbinder<T> createBinding(T target) {
    return new RecordCommentUnbinder<>(target);
  }

  protected static class RecordCommentUnbinder<T extends RecordCommentActivity> implements Unbinder {
    private T target;

    protected RecordCommentUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a repeated unbind throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.edit_comment = null;
      target.linlayout_sendcomment = null;
      target.textview_num = null;
    }
  }
}
