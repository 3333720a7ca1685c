/*
 * Wires a ScenicDetailOperationView to its inflated layout. bind looks up the four icon views by
 * id and stores them in the target's fields. It then gives each of the four container layouts a
 * debounced click listener that passes the clicked view to target.onViewClick. The Bindings object
 * it returns keeps those container views, so a later unbind can clear the icon fields and detach
 * the listeners; bind must run before unbind, and unbind works once.
 */
package com.drarinix.zhangtu.view.scenicdetail;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.drarinix.zhangtu.R;

public class ScenicDetailOperationView$$ViewBinder<T extends ScenicDetailOperationView> implements butterknife.internal.ViewBinder<T> {
  /**
   * Each lookup is required: a missing id fails here with the quoted field or method description,
   * rather than leaving a null field behind.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    Bindings<T> unbinder = createBinding(target);
    View view;
    view = finder.findRequiredView(source, R.id.imageview_recommend, "field 'imageview_recommend'");
    target.imageview_recommend = finder.castView(view, R.id.imageview_recommend, "field 'imageview_recommend'");
    view = finder.findRequiredView(source, R.id.imageview_fav, "field 'imageview_fav'");
    target.imageview_fav = finder.castView(view, R.id.imageview_fav, "field 'imageview_fav'");
    view = finder.findRequiredView(source, R.id.imageview_share, "field 'imageview_share'");
    target.imageview_share = finder.castView(view, R.id.imageview_share, "field 'imageview_share'");
    view = finder.findRequiredView(source, R.id.imageview_attention, "field 'imageview_attention'");
    target.imageview_attention = finder.castView(view, R.id.imageview_attention, "field 'imageview_attention'");
    // The containers, not the icons, receive the clicks, and all four go to the same handler,
    // which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.linearlayout_recommend, "method 'onViewClick'");
    // Kept so unbindFields can remove this listener later.
    unbinder.recommendView = view;
    ((View) view).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.linearlayout_fav, "method 'onViewClick'");
    unbinder.favView = view;
    ((View) view).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.linearlayout_share, "method 'onViewClick'");
    unbinder.shareView = view;
    ((View) view).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.linearlayout_attention, "method 'onViewClick'");
    unbinder.attentionView = view;
    ((View) view).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * A separate factory method so a subclass can supply its own Bindings.
   */
  protected Bindings<T> createBinding(T target) {
    return new Bindings<T>(target);
  }

  /**
   * Simple convenience class which contains all view bindings and uses them to perform an unbinding
   * operation.
   */
  protected static class Bindings<T extends ScenicDetailOperationView> implements Unbinder {
    private T target;

    View recommendView;

    View favView;

    View shareView;

    View attentionView;

    protected Bindings(T target) {
      this.target = target;
    }

    /**
     * A second call finds target null and throws, so each binding is undone exactly once.
     */
    @Override public final void unbind() {
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }

      unbindFields(target);

      target = null;
    }

    /**
     * Nulls the four icon fields and removes the four click listeners that bind installed.
     */
    protected void unbindFields(T target) {
      target.imageview_recommend = null;
      target.imageview_fav = null;
      target.imageview_share = null;
      target.imageview_attention = null;

      recommendView.setOnClickListener(null);
      favView.setOnClickListener(null);
      shareView.setOnClickListener(null);
      attentionView.setOnClickListener(null);
    }
  }
}
