/*
 * Binds TripUploadCoverFragment's toolbar and recyclerView fields by resource id, and nulls both
 * again on unbind. The unbinder keeps the fragment only until its first unbind.
 */
package com.drarinix.zhangtu.fragment.trip;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.view.CngToolBar;

// Generated code from Butter Knife. Do not modify!
public class TripUploadCoverFragment$$ViewBinder<T extends TripUploadCoverFragment> implements ViewBinder<T> {
  /**
   * Both views are required: a missing id or a wrong view type fails the bind with an error that
   * names the field.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    TripUploadUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (CngToolBar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.recyclerview_photo, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.recyclerview_photo, "field 'recyclerView'");
    return unbinder;
  }

  protected TripUploadUnbinder<T> createUnbinder(T target) {
    return new TripUploadUnbinder<>(target);
  }

  protected static class TripUploadUnbinder<T extends TripUploadCoverFragment> implements Unbinder {
    private T target;

    protected TripUploadUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is set to null after clearing, so a repeated unbind throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      this.target = null;
    }

    protected void clearFields(T target) {
      target.toolbar = null;
      target.recyclerView = null;
    }
  }
}
