/*
 * Binds PersonalFootActivity's toolbar, map, pager, message and like views, and sends clicks on
 * both the like icon and the like text to onLikeClick. Both click handlers are
 * DebouncingOnClickListener instances. After each accepted click, such a listener drops further
 * clicks until the step it has posted to re-enable clicking has run, so a fast double tap toggles
 * the like only once. The unbinder keeps both clicked views, so unbind can remove their listeners
 * as well as clear the fields.
 */
package com.drarinix.zhangtu.activity.personal;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.view.CngToolBar;
import com.drarinix.zhangtu.view.map.CngTextureMapView;
import com.drarinix.zhangtu.view.map.PagerView;

public class PersonalFootActivity$$ViewBinder<T extends PersonalFootActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    PersonalFootUnbinder<T> unbinder = createUnbinder(target);
    View view;
    target.cngToolBar = finder.castView(
        view = finder.findRequiredView(source, R.id.cngToolBar, "field 'cngToolBar'"), R.id.cngToolBar, "field 'cngToolBar'");
    target.cngMapView = finder.castView(
        view = finder.findRequiredView(source, R.id.cngMapView, "field 'cngMapView'"), R.id.cngMapView, "field 'cngMapView'");
    target.pagerView = finder.castView(
        view = finder.findRequiredView(source, R.id.pagerView, "field 'pagerView'"), R.id.pagerView, "field 'pagerView'");
    target.layout_message = finder.castView(
        view = finder.findRequiredView(source, R.id.layout_message, "field 'layout_message'"), R.id.layout_message, "field 'layout_message'");
    target.textView_num = finder.castView(
        view = finder.findRequiredView(source, R.id.textView_num, "field 'textView_num'"), R.id.textView_num, "field 'textView_num'");
    target.textView_message = finder.castView(
        view = finder.findRequiredView(source, R.id.textView_message, "field 'textView_message'"), R.id.textView_message, "field 'textView_message'");
    // The lookup message names both the field and the method because this view serves both.
    view = finder.findRequiredView(source, R.id.imageView_like, "field 'imageView_like' and method 'onLikeClick'");
    target.imageView_like = finder.castView(view, R.id.imageView_like, "field 'imageView_like'");
    unbinder.likeIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onLikeClick();
      }
    });
    // textView_like has no field in the activity, so it is looked up only for its click and kept
    // in the unbinder, which is the only other place that refers to it.
    view = finder.findRequiredView(source, R.id.textView_like, "method 'onLikeClick'");
    unbinder.likeTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onLikeClick();
      }
    });
    return unbinder;
  }

  protected PersonalFootUnbinder<T> createUnbinder(T target) {
    return new PersonalFootUnbinder<T>(target);
  }

  protected static class PersonalFootUnbinder<T extends PersonalFootActivity> implements Unbinder {
    private T target;

    /**
     * Both view references exist only so that unbindFields can remove their click listeners.
     */
    View likeIconView;

    View likeTextView;

    protected PersonalFootUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind finds target already null and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindFields(target);
      target = null;
    }

    protected void unbindFields(T target) {
      target.cngToolBar = null;
      target.cngMapView = null;
      target.pagerView = null;
      target.layout_message = null;
      target.textView_num = null;
      target.textView_message = null;
      // The listeners capture target, so removing them stops these views from keeping the activity
      // reachable after unbind.
      likeIconView.setOnClickListener(null);
      target.imageView_like = null;
      // textView_like has no field to clear, so removing its listener is the only cleanup it
      // needs.
      likeTextView.setOnClickListener(null);
    }
  }
}
