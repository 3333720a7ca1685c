/*
 * Binds the three view fields of RecordLikeListActivity to the views in its layout, and clears
 * them again. bind finds each required view by id, casts it to the field's type and assigns it,
 * then returns the unbinder from createBinding. unbind nulls the same three fields and drops the
 * target, so each bind allows exactly one unbind.
 */
package com.drarinix.zhangtu.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarinix.zhangtu.R;

public class RecordLikeListActivity$$ViewBinder<T extends RecordLikeListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    RecordLikeListUnbinder<T> unbinder = createBinding(target);
    View view;
    // findRequiredView fails if the id is absent from source; the quoted string names the field in
    // that error.
    view = finder.findRequiredView(source, R.id.cngToolBar, "field 'cngToolBar'");
    target.cngToolBar = finder.castView(view, R.id.cngToolBar, "field 'cngToolBar'");
    view = finder.findRequiredView(source, R.id.layout_swipe, "field 'layout_swipe'");
    target.layout_swipe = finder.castView(view, R.id.layout_swipe, "field 'layout_swipe'");
    view = finder.findRequiredView(source, R.id.recyclerView_record_likelist, "field 'recyclerView_record_likelist'");
    target.recyclerView_record_likelist = finder.castView(view, R.id.recyclerView_record_likelist, "field 'recyclerView_record_likelist'");
    return unbinder;
  }

  protected RecordLikeListUnbinder<T> createBinding(T target) {
    return new RecordLikeListUnbinder<>(target);
  }

  protected static class RecordLikeListUnbinder<T extends RecordLikeListActivity> implements Unbinder {
    private T target;

    protected RecordLikeListUnbinder(T target) {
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
      target.cngToolBar = null;
      target.layout_swipe = null;
      target.recyclerView_record_likelist = null;
    }
  }
}
