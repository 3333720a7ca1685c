/*
 * Binds the five view fields of PublicScenicCommentActivity to the views in its layout, and clears
 * them again. bind looks up each required view by id in source, casts it to the field's type and
 * assigns it. It then returns the unbinder made by createBinding. That unbinder holds the target
 * until unbind nulls the same five fields and drops the target, so each bind allows exactly one
 * unbind.
 */
package com.drarinix.zhangtu.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarinix.zhangtu.R;

public class PublicScenicCommentActivity$$ViewBinder<T extends PublicScenicCommentActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is made before any lookup. createBinding is protected, so a subclass can return
    // its own unbinder with an extended clearFields.
    PublicScenicCommentUnbinder<T> unbinder = createBinding(target);
    View view;
    // findRequiredView fails when the id is absent from source; the quoted string only names the
    // field in that error message.
    view = finder.findRequiredView(source, R.id.toobar_title, "field 'toobar_title'");
    target.toobar_title = finder.castView(view, R.id.toobar_title, "field 'toobar_title'");
    view = finder.findRequiredView(source, R.id.gridlayout_pics, "field 'gridlayout_pics'");
    target.gridlayout_pics = finder.castView(view, R.id.gridlayout_pics, "field 'gridlayout_pics'");
    view = finder.findRequiredView(source, R.id.scenicscoreview, "field 'scenicscoreview'");
    target.scenicscoreview = finder.castView(view, R.id.scenicscoreview, "field 'scenicscoreview'");
    view = finder.findRequiredView(source, R.id.sceniccommentview, "field 'sceniccommentview'");
    target.sceniccommentview = finder.castView(view, R.id.sceniccommentview, "field 'sceniccommentview'");
    view = finder.findRequiredView(source, R.id.scenicinput, "field 'scenicinput'");
    target.scenicinput = finder.castView(view, R.id.scenicinput, "field 'scenicinput'");
    return unbinder;
  }

  protected PublicScenicCommentUnbinder<T> createBinding(T target) {
    return new PublicScenicCommentUnbinder<>(target);
  }

  protected static class PublicScenicCommentUnbinder<T extends PublicScenicCommentActivity> implements Unbinder {
    private T target;

    protected PublicScenicCommentUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a second call throws instead of quietly doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.toobar_title = null;
      target.gridlayout_pics = null;
      target.scenicscoreview = null;
      target.sceniccommentview = null;
      target.scenicinput = null;
    }
  }
}
