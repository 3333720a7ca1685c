/*
 * Connects the three fields of MainExploreSettingAdapter.HeaderViewHolder to their views by
 * resource id in the given source, and returns an unbinder that sets them back to null. The two
 * TextViews are looked up and cast, while layoutTop is declared as a plain View, so the found view
 * is assigned without a cast. unbind may run once; a second call throws.
 */
package com.drarinix.zhangtu.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarinix.zhangtu.R;

public class MainExploreSettingAdapter$HeaderViewHolder$$ViewBinder<T extends MainExploreSettingAdapter.HeaderViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    MainExploreSettingAdapter$HeaderViewHolder$$ViewBinder.HeaderViewHolderUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    // A missing id makes the required lookup fail, with the quoted field name in the message.
    view = finder.findRequiredView(source, R.id.txt_explore_setting_header_name, "field 'txtName'");
    target.txtName = finder.castView(view, R.id.txt_explore_setting_header_name, "field 'txtName'");
    view = finder.findRequiredView(source, R.id.txt_explore_setting_header_english_name, "field 'txtEnglishName'");
    target.txtEnglishName = finder.castView(view, R.id.txt_explore_setting_header_english_name, "field 'txtEnglishName'");
    target.layoutTop = finder.findRequiredView(source, R.id.layout_top, "field 'layoutTop'");
    return viewBinding;
  }

  protected MainExploreSettingAdapter$HeaderViewHolder$$ViewBinder.HeaderViewHolderUnbinder<T> createUnbinder(T target) {
    return new MainExploreSettingAdapter$HeaderViewHolder$$ViewBinder.HeaderViewHolderUnbinder<T>(target);
  }

  protected static class HeaderViewHolderUnbinder<T extends MainExploreSettingAdapter.HeaderViewHolder> implements Unbinder {
    private T target;

    protected HeaderViewHolderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the cleared flag: null means unbind already ran.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindFields(target);
      target = null;
    }

    /**
     * Clears exactly the three fields bind assigned, so the two lists must stay in step.
     */
    protected void unbindFields(T target) {
      target.txtName = null;
      target.txtEnglishName = null;
      target.layoutTop = null;
    }
  }
}
