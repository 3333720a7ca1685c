/*
 * Binds a photo cell's two views. The Fresco drawee at simple_draweeview becomes sd and the
 * ImageView at img_select becomes img; each is looked up as required and cast to its field type.
 * The returned Unbinder sets both fields to null on its one allowed unbind.
 */
package com.drarinix.zhangtu.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarinix.zhangtu.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class PhotoRecyclerAdapter$PhotoViewHolder$$ViewBinder<T extends PhotoRecyclerAdapter.PhotoViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    PhotoViewHolderUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.simple_draweeview, "field 'sd'");
    target.sd = finder.<SimpleDraweeView>castView(view, R.id.simple_draweeview, "field 'sd'");
    // Both lookups search the same source, so both ids must exist in the one inflated cell layout.
    view = finder.findRequiredView(source, R.id.img_select, "field 'img'");
    target.img = finder.<ImageView>castView(view, R.id.img_select, "field 'img'");
    return unbinder;
  }

  protected PhotoViewHolderUnbinder<T> createUnbinder(T target) {
    return new PhotoViewHolderUnbinder<T>(target);
  }

  protected static class PhotoViewHolderUnbinder<T extends PhotoRecyclerAdapter.PhotoViewHolder> implements Unbinder {
    private T target;

    protected PhotoViewHolderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      // Dropping the target makes any later unbind call hit the null check and throw.
      target = null;
    }

    protected void releaseViews(T target) {
      target.sd = null;
      target.img = null;
    }
  }
}
