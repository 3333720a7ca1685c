/*
 * Looks up each view of a PlayerNewAdapter.ViewHolder in a source by resource id and returns an
 * unbinder that later clears those views. bind casts each required view into the holder's field.
 * It also puts a debounced click listener on the avatar view that calls onAvaterViewClicked. The
 * unbinder keeps that avatar view so it can remove the listener again. unbind may run only once,
 * because it nulls its target and a second call throws.
 */
package com.drarinix.zhangtu.adapter.player;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarinix.zhangtu.R;

public class PlayerNewAdapter$ViewHolder$$ViewBinder<T extends PlayerNewAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so the avatar view can be stored in it while the
    // views are being bound.
    PlayerNewAdapter$ViewHolder$$ViewBinder.ViewHolderUnbinder<T> viewHolderUnbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.txt_player_name, "field 'name'");
    target.name = finder.castView(view, R.id.txt_player_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.txt_player_des, "field 'desc'");
    target.desc = finder.castView(view, R.id.txt_player_des, "field 'desc'");
    view = finder.findRequiredView(source, R.id.txt_status, "field 'status'");
    target.status = finder.castView(view, R.id.txt_status, "field 'status'");
    // The description names both the field and the click method, and it is the text the Finder
    // reports if the view is missing.
    view = finder.findRequiredView(source, R.id.avatarView, "field 'avatarView' and method 'onAvaterViewClicked'");
    target.avatarView = finder.castView(view, R.id.avatarView, "field 'avatarView'");
    viewHolderUnbinder.clickableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAvaterViewClicked();
      }
    });
    return viewHolderUnbinder;
  }

  protected PlayerNewAdapter$ViewHolder$$ViewBinder.ViewHolderUnbinder<T> createUnbinder(T target) {
    return new ViewHolderUnbinder<T>(target);
  }

  protected static class ViewHolderUnbinder<T extends PlayerNewAdapter.ViewHolder> implements Unbinder {
    View clickableView;

    private T target;

    protected ViewHolderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is nulled below, so a second unbind fails here instead of touching the views
      // again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    protected void unbindViews(T target) {
      target.name = null;
      target.desc = null;
      target.status = null;
      // clickableView is the avatar view stored in bind, and this removes the debounced listener
      // set there.
      clickableView.setOnClickListener(null);
      target.avatarView = null;
    }
  }
}
