/*
 * Fills the camera holder's imageView field with the view whose id is imageview, then returns an
 * Unbinder that later sets that field back to null. Each Unbinder can clear its holder only once.
 */
package com.drarinix.zhangtu.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarinix.zhangtu.R;

public class PhotoRecyclerAdapter$CameraViewHolder$$ViewBinder<T extends PhotoRecyclerAdapter.CameraViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    CameraViewHolderUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted field description is used in any error that the lookup or the cast raises.
    view = finder.findRequiredView(source, R.id.imageview, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.imageview, "field 'imageView'");
    return unbinder;
  }

  protected CameraViewHolderUnbinder<T> createUnbinder(T target) {
    return new CameraViewHolderUnbinder<T>(target);
  }

  protected static class CameraViewHolderUnbinder<T extends PhotoRecyclerAdapter.CameraViewHolder> implements Unbinder {
    private T target;

    protected CameraViewHolderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // After the first unbind the target is null, so a second call throws instead of running
      // again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    protected void releaseViews(T target) {
      target.imageView = null;
    }
  }
}
