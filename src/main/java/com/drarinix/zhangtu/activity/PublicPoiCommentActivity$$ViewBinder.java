/*
 * ButterKnife binder that fills the five view fields of PublicPoiCommentActivity and returns an
 * unbinder that clears them. bind looks up each id with findRequiredView and casts the result with
 * castView; the quoted field text is used in the error message when a view is missing or has the
 * wrong type. The unbinder holds the target until unbind runs.
 */
package com.drarinix.zhangtu.activity;

import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.view.CngToolBar;
import com.drarinix.zhangtu.view.scenicandpoicomment.PoiScoreView;
import com.drarinix.zhangtu.view.scenicandpoicomment.ScenicComentView;
import com.drarinix.zhangtu.view.scenicandpoicomment.ScenicCommentInput;

public class PublicPoiCommentActivity$$ViewBinder<T extends com.drarinix.zhangtu.activity.PublicPoiCommentActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    BindingUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Lookups run in field order, so a missing view throws partway through and leaves the fields
    // bound before it already set.
    view = (View) finder.findRequiredView(source, R.id.toobar_title, "field 'toobar_title'");
    target.toobar_title = (CngToolBar) finder.castView(view, R.id.toobar_title, "field 'toobar_title'");
    view = (View) finder.findRequiredView(source, R.id.gridlayout_pics, "field 'gridlayout_pics'");
    target.gridlayout_pics = (GridView) finder.castView(view, R.id.gridlayout_pics, "field 'gridlayout_pics'");
    view = (View) finder.findRequiredView(source, R.id.poiscoreview, "field 'poiscoreview'");
    target.poiscoreview = (PoiScoreView) finder.castView(view, R.id.poiscoreview, "field 'poiscoreview'");
    view = (View) finder.findRequiredView(source, R.id.sceniccommentview, "field 'sceniccommentview'");
    target.sceniccommentview = (ScenicComentView) finder.castView(view, R.id.sceniccommentview, "field 'sceniccommentview'");
    view = (View) finder.findRequiredView(source, R.id.scenicinput, "field 'scenicinput'");
    target.scenicinput = (ScenicCommentInput) finder.castView(view, R.id.scenicinput, "field 'scenicinput'");
    return unbinder;
  }

  /**
   * This method is protected so that a binder for a subclass can return an unbinder that also
   * clears that subclass's fields.
   */
  protected BindingUnbinder<T> createUnbinder(T target) {
    return new BindingUnbinder<T>(target);
  }

  protected static class BindingUnbinder<T extends com.drarinix.zhangtu.activity.PublicPoiCommentActivity> implements Unbinder {
    private T target;

    protected BindingUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because the first one nulled target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindFields(target);
      // Dropping the reference keeps the unbinder from holding on to the activity after unbinding.
      target = null;
    }

    protected void unbindFields(T target) {
      target.toobar_title = null;
      target.gridlayout_pics = null;
      target.poiscoreview = null;
      target.sceniccommentview = null;
      target.scenicinput = null;
    }
  }
}
