/*
 * A ButterKnife view binder for CurrentScenicView. It looks up five views by id, assigns them to
 * the target's fields, and puts click listeners on the root, background and open-text views. It
 * returns an unbinder that removes those listeners and nulls the fields. Each lookup uses
 * findRequiredView, so a layout missing any of these ids fails at bind time.
 */
package com.drarinix.zhangtu.view.map;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarinix.zhangtu.R;

public class CurrentScenicView$$ViewBinder<T extends CurrentScenicView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded in it as it is found.
    ViewUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.layout_root, "field 'layout_root' and method 'onClick'");
    target.layout_root = finder.castView(view, R.id.layout_root, "field 'layout_root'");
    viewBinding.layoutRootView = view;
    view.setOnClickListener(new LayoutRootClickListener(this, target));
    // layout_content and textView_name are bound without a click listener, so the unbinder does
    // not need to keep them.
    target.layout_content = finder.castView(finder.findRequiredView(source, R.id.layout_content, "field 'layout_content'"), R.id.layout_content, "field 'layout_content'");
    view = finder.findRequiredView(source, R.id.draweeview_bk, "field 'draweeview_bk' and method 'onClick'");
    target.draweeview_bk = finder.castView(view, R.id.draweeview_bk, "field 'draweeview_bk'");
    viewBinding.backgroundView = view;
    view.setOnClickListener(new BackgroundClickListener(this, target));
    view = finder.findRequiredView(source, R.id.textView_open, "field 'textView_open' and method 'onClick'");
    target.textView_open = finder.castView(view, R.id.textView_open, "field 'textView_open'");
    viewBinding.textOpenView = view;
    view.setOnClickListener(new OpenTextClickListener(this, target));
    target.textView_name = finder.castView(finder.findRequiredView(source, R.id.textView_name, "field 'textView_name'"), R.id.textView_name, "field 'textView_name'");
    return viewBinding;
  }

  protected CurrentScenicView$$ViewBinder.ViewUnbinder<T> createUnbinder(T target) {
    return new CurrentScenicView$$ViewBinder.ViewUnbinder<>(target);
  }

  protected static class ViewUnbinder<T extends CurrentScenicView> implements Unbinder {
    private T target;

    View layoutRootView;

    View backgroundView;

    View textOpenView;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Nulling target after release makes a second unbind throw.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    protected void releaseViews(T target) {
      // The listeners are removed through the views the unbinder kept, since the target's fields
      // are nulled alongside.
      layoutRootView.setOnClickListener(null);;
      target.layout_root = null;
      target.layout_content = null;
      backgroundView.setOnClickListener(null);;
      target.draweeview_bk = null;
      textOpenView.setOnClickListener(null);;
      target.textView_open = null;
      target.textView_name = null;
    }
  }
}
