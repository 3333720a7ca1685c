/*
 * Binds the four text views of VersionUpdateActivity's dialog layout and routes clicks on cancel
 * and ok to onViewClick. Each click goes through a DebouncingOnClickListener, so a quick double
 * tap cannot reach onViewClick twice in a row. The holder keeps both clickable views so that
 * unbind can detach their listeners alongside nulling the activity's fields.
 */
package com.drarinix.zhangtu.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarinix.zhangtu.R;

public class VersionUpdateActivity$$ViewBinder<T extends VersionUpdateActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    BindingHolder<T> bindingHolder = createBinding(target);
    View view;
    view = finder.findRequiredView(source, R.id.txt_content, "field 'textView_content'");
    target.textView_content = finder.castView(view, R.id.txt_content, "field 'textView_content'");
    // The description names both the field and the method, so the error for a missing view tells
    // which binding needed it.
    view = finder.findRequiredView(source, R.id.textView_cancel, "field 'textView_cancel' and method 'onViewClick'");
    target.textView_cancel = finder.castView(view, R.id.textView_cancel, "field 'textView_cancel'");
    // Stored on the holder because unbindFields must reach this view to clear its listener,
    // independent of the activity field.
    bindingHolder.cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The listener captures the final target; clearing the listener in unbindFields is what
        // releases that reference.
        target.onViewClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.textView_ok, "field 'textView_ok' and method 'onViewClick'");
    target.textView_ok = finder.castView(view, R.id.textView_ok, "field 'textView_ok'");
    bindingHolder.okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_dialog_title, "field 'textView_dialog_title'");
    target.textView_dialog_title = finder.castView(view, R.id.txt_dialog_title, "field 'textView_dialog_title'");
    return bindingHolder;
  }

  protected BindingHolder<T> createBinding(T target) {
    return new BindingHolder<T>(target);
  }

  protected static class BindingHolder<T extends VersionUpdateActivity> implements Unbinder {
    private T target;

    View cancelView;

    View okView;

    protected BindingHolder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Once target is null the holder counts as spent, so a repeated unbind throws
      // IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindFields(target);
      this.target = null;
    }

    protected void unbindFields(T target) {
      target.textView_content = null;
      // Clearing each listener drops the anonymous class that holds the activity.
      cancelView.setOnClickListener(null);
      target.textView_cancel = null;
      okView.setOnClickListener(null);
      target.textView_ok = null;
      target.textView_dialog_title = null;
    }
  }
}
