/*
 * Connects the four view fields of MainExploreSettingAdapter.TagViewHolder, which are the tag
 * icon, the selection mark, the name and the online label, to views with matching ids in the
 * source. It then returns an unbinder that holds the holder. Every lookup is required and cast to
 * the field's type, so a layout missing an id or using another view type fails at bind time. The
 * unbinder nulls those same fields once and throws on any later unbind call.
 */
package com.drarinix.zhangtu.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarinix.zhangtu.R;

public class MainExploreSettingAdapter$TagViewHolder$$ViewBinder<T extends MainExploreSettingAdapter.TagViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    MainExploreSettingAdapter$TagViewHolder$$ViewBinder.TagViewHolderUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.draweeview_tag, "field 'draweeViewTag'");
    target.draweeViewTag = finder.castView(view, R.id.draweeview_tag, "field 'draweeViewTag'");
    view = finder.findRequiredView(source, R.id.img_select, "field 'imgSelected'");
    target.imgSelected = finder.castView(view, R.id.img_select, "field 'imgSelected'");
    view = finder.findRequiredView(source, R.id.txt_tag_name, "field 'txtName'");
    target.txtName = finder.castView(view, R.id.txt_tag_name, "field 'txtName'");
    view = finder.findRequiredView(source, R.id.txt_tag_is_online, "field 'txtOnline'");
    target.txtOnline = finder.castView(view, R.id.txt_tag_is_online, "field 'txtOnline'");
    return viewBinding;
  }

  protected MainExploreSettingAdapter$TagViewHolder$$ViewBinder.TagViewHolderUnbinder<T> createUnbinder(T target) {
    return new MainExploreSettingAdapter$TagViewHolder$$ViewBinder.TagViewHolderUnbinder<T>(target);
  }

  protected static class TagViewHolderUnbinder<T extends MainExploreSettingAdapter.TagViewHolder> implements Unbinder {
    private T target;

    protected TagViewHolderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the cleared flag: null means the fields were already nulled.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindFields(target);
      target = null;
    }

    /**
     * The field list must match the one in bind, or a field keeps its view after unbind.
     */
    protected void unbindFields(T target) {
      target.draweeViewTag = null;
      target.imgSelected = null;
      target.txtName = null;
      target.txtOnline = null;
    }
  }
}
