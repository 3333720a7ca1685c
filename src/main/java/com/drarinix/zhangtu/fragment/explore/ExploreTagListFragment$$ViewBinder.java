/*
 * Binds ExploreTagListFragment's toolbar, paging list, refresh layout and back-to-top view from a
 * view tree, and returns an Unbinder that nulls the same four fields. bind creates the unbinder
 * first, then finds each required view by id and assigns it to its field. clearFields mirrors
 * every assignment in bind, so adding a bound field means changing both.
 */
package com.drarinix.zhangtu.fragment.explore;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarinix.zhangtu.view.pageview.PageRecyclerView;
import com.drarinix.zhangtu.view.refresh.SwipeRefreshLayout;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.view.CngToolBar;

@SuppressWarnings("all")
public class ExploreTagListFragment$$ViewBinder<T extends ExploreTagListFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    ExploreTagListUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names the field in the error raised when the view is missing or of
    // the wrong type.
    view = finder.findRequiredView(source, R.id.toolbar_explore_tag_list, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar_explore_tag_list, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.recyclerview_explore_tag_list, "field 'mRecyclerview'");
    target.mRecyclerview = finder.castView(view, R.id.recyclerview_explore_tag_list, "field 'mRecyclerview'");
    view = finder.findRequiredView(source, R.id.swipe_explore_tag_list, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.swipe_explore_tag_list, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.img_back_to_top, "field 'mBackToTop'");
    // Stored as a plain View, so no cast check is done for this one.
    target.mBackToTop = view;
    return unbinder;
  }

  /**
   * Protected so a subclass can supply an unbinder that clears more fields.
   */
  protected ExploreTagListUnbinder<T> createUnbinder(T target) {
    return new ExploreTagListUnbinder<T>(target);
  }

  protected static class ExploreTagListUnbinder<T extends ExploreTagListFragment> implements Unbinder {
    private T target;

    protected ExploreTagListUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Calling unbind twice throws, since target is nulled after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.mToolbar = null;
      target.mRecyclerview = null;
      target.mRefreshLayout = null;
      target.mBackToTop = null;

    }
  }
}
