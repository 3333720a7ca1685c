/*
 * Looks up the toolbar, recycler view and loading view of PublishActiveListFragment in its layout
 * and assigns them. It returns an Unbinder that clears those fields again.
 */
package com.drarinix.zhangtu.fragment.publish;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarinix.zhangtu.R;

public class PublishActiveListFragment$$ViewBinder<T extends PublishActiveListFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    PublishActiveListUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Every lookup is required, so a layout missing one of these ids fails during bind instead of
    // leaving a field null.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.recyclerview_publish_active_list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerview_publish_active_list, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.loading_publish_active_list, "field 'mLoadingView'");
    target.mLoadingView = finder.castView(view, R.id.loading_publish_active_list, "field 'mLoadingView'");
    return unbinder;
  }

  protected PublishActiveListUnbinder<T> createUnbinder(T target) {
    return new PublishActiveListUnbinder<>(target);
  }

  protected static class PublishActiveListUnbinder<T extends PublishActiveListFragment> implements Unbinder {
    private T target;

    protected PublishActiveListUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The first unbind nulls the target, so a second call throws instead of clearing the fields
      // twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * This is the subclass hook, and it nulls the same three fields that bind assigns.
     */
    protected void unbind(T target) {
      target.mToolbar = null;
      target.mRecyclerView = null;
      target.mLoadingView = null;
    }
  }
}
