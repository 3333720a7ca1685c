/*
 * Binds ExploreSettingFragment's RecyclerView field from a view tree and returns an Unbinder that
 * later nulls it. bind looks up the required view by id, casts it into the target's field and
 * hands back an unbinder created before the lookup.
 */
package com.drarinix.zhangtu.fragment.explore;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarinix.zhangtu.R;

@SuppressWarnings("all")
public class ExploreSettingFragment$$ViewBinder<T extends ExploreSettingFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    ExploreSettingUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string is used to name the field if the required view is missing or has the
    // wrong type.
    view = finder.findRequiredView(source, R.id.recyclerview_explore_setting, "field 'mRecyclerviewExploreSetting'");
    target.mRecyclerviewExploreSetting = finder.castView(view, R.id.recyclerview_explore_setting, "field 'mRecyclerviewExploreSetting'");
    return unbinder;
  }

  /**
   * Protected so a subclass can return an unbinder that clears more fields.
   */
  protected ExploreSettingUnbinder<T> createUnbinder(T target) {
    return new ExploreSettingUnbinder<T>(target);
  }

  protected static class ExploreSettingUnbinder<T extends ExploreSettingFragment> implements Unbinder {
    private T target;

    protected ExploreSettingUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws, because the first one sets target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * Each field set in bind is reset here.
     */
    protected void clearFields(T target) {
      target.mRecyclerviewExploreSetting = null;

    }
  }
}
