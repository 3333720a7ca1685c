/*
 * Binds a UserInfoView to its layout. bind fetches each required view by id and casts it into the
 * target's field. For the clickable views, it installs a debounced listener that calls the
 * matching handler on the target. Six bound fields also take a listener on the same view, and the
 * three menu entries pass the clicked view cast to SettingItemMenu. Two separate login views share
 * onLoginClick. The returned Bindings keeps the eight clicked views, so unbind can clear the
 * eleven fields and remove the eight listeners.
 */
package com.drarinix.zhangtu.view.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.drarinix.zhangtu.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class UserInfoView$$ViewBinder<T extends UserInfoView> implements butterknife.internal.ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    Bindings<T> unbinder = createBinding(target);
    View view;
    view = finder.findRequiredView(source, R.id.textView_name, "field 'textView_name'");
    target.textView_name = finder.castView(view, R.id.textView_name, "field 'textView_name'");
    view = finder.findRequiredView(source, R.id.textView_desc, "field 'textView_desc' and method 'onIntroClick'");
    target.textView_desc = finder.castView(view, R.id.textView_desc, "field 'textView_desc'");
    // The same view serves as both the description field and the source of intro clicks.
    unbinder.introView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIntroClick();
      }
    });
    view = finder.findRequiredView(source, R.id.draweeView_head, "field 'draweeView_head' and method 'onAvatarClick'");
    target.draweeView_head = finder.castView(view, R.id.draweeView_head, "field 'draweeView_head'");
    unbinder.avatarView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAvatarClick();
      }
    });
    view = finder.findRequiredView(source, R.id.draweeView_cover, "field 'draweeView_cover' and method 'onCoverClick'");
    target.draweeView_cover = finder.castView(view, R.id.draweeView_cover, "field 'draweeView_cover'");
    unbinder.coverView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCoverClick();
      }
    });
    view = finder.findRequiredView(source, R.id.imageView_gender, "field 'imageView_gender'");
    target.imageView_gender = finder.castView(view, R.id.imageView_gender, "field 'imageView_gender'");
    view = finder.findRequiredView(source, R.id.menu_player, "field 'menu_player' and method 'onPlayerClick'");
    target.menu_player = finder.castView(view, R.id.menu_player, "field 'menu_player'");
    unbinder.playerView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam casts the clicked view to the SettingItemMenu that onPlayerClick expects; the
        // strings and indexes describe the method and parameter position for the error raised if
        // the cast fails.
        target.onPlayerClick(finder.<SettingItemMenu>castParam(p0, "doClick", 0, "onPlayerClick", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.imageView_line, "field 'imageView_line'");
    target.imageView_line = finder.castView(view, R.id.imageView_line, "field 'imageView_line'");
    view = finder.findRequiredView(source, R.id.menu_foot, "field 'menu_foot' and method 'onFootClick'");
    target.menu_foot = finder.castView(view, R.id.menu_foot, "field 'menu_foot'");
    unbinder.footView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFootClick(finder.<SettingItemMenu>castParam(p0, "doClick", 0, "onFootClick", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.menu_like, "field 'menu_like' and method 'onLikeClick'");
    target.menu_like = finder.castView(view, R.id.menu_like, "field 'menu_like'");
    unbinder.likeView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLikeClick(finder.<SettingItemMenu>castParam(p0, "doClick", 0, "onLikeClick", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.layout_userInfo, "field 'layout_userInfo'");
    target.layout_userInfo = finder.castView(view, R.id.layout_userInfo, "field 'layout_userInfo'");
    view = finder.findRequiredView(source, R.id.layout_login, "field 'layout_login'");
    target.layout_login = finder.castView(view, R.id.layout_login, "field 'layout_login'");
    // Used only as a click target; this view has no field in UserInfoView.
    view = finder.findRequiredView(source, R.id.textView_login, "method 'onLoginClick'");
    unbinder.loginTextView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClick();
      }
    });
    // A second entry point to onLoginClick; it keeps its own stored reference so unbind can detach
    // it too.
    view = finder.findRequiredView(source, R.id.imageView_login, "method 'onLoginClick'");
    unbinder.loginImageView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClick();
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
  protected static class Bindings<T extends UserInfoView> implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; null marks the binding as already cleared.
     */
    private T target;

    View loginTextView;

    View loginImageView;

    View introView;

    View avatarView;

    View coverView;

    View playerView;

    View footView;

    View likeView;

    protected Bindings(T target) {
      this.target = target;
    }

    /**
     * Throws on a repeat call instead of touching fields that were already cleared.
     */
    @Override
    public final void unbind() {
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }

      unbindFields(target);

      target = null;
    }

    /**
     * Clears every field and listener that bind set. Each line touches a separate reference, so
     * their order here does not matter.
     */
    protected void unbindFields(T target) {
      target.textView_name = null;
      introView.setOnClickListener(null);
      target.textView_desc = null;
      avatarView.setOnClickListener(null);
      target.draweeView_head = null;
      coverView.setOnClickListener(null);
      target.draweeView_cover = null;
      target.imageView_gender = null;
      playerView.setOnClickListener(null);
      target.menu_player = null;
      target.imageView_line = null;
      footView.setOnClickListener(null);
      target.menu_foot = null;
      likeView.setOnClickListener(null);
      target.menu_like = null;
      target.layout_userInfo = null;
      target.layout_login = null;

      loginTextView.setOnClickListener(null);

      loginImageView.setOnClickListener(null);

    }
  }
}
