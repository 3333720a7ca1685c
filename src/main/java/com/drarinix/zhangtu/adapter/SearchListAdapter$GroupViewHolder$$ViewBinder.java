/*
 * Binds a section header row by finding the required TextView at txt_group_name and storing it in
 * txtGroupName. The returned Unbinder sets that field back to null, and only the first unbind call
 * is allowed.
 */
package com.drarinix.zhangtu.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarinix.zhangtu.R;

public class SearchListAdapter$GroupViewHolder$$ViewBinder<T extends SearchListAdapter.GroupViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    GroupViewHolderUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The field description is carried into any error from a missing or mistyped view.
    view = finder.findRequiredView(source, R.id.txt_group_name, "field 'txtGroupName'");
    target.txtGroupName = finder.<TextView>castView(view, R.id.txt_group_name, "field 'txtGroupName'");
    return unbinder;
  }

  protected GroupViewHolderUnbinder<T> createUnbinder(T target) {
    return new GroupViewHolderUnbinder<T>(target);
  }

  protected static class GroupViewHolderUnbinder<T extends SearchListAdapter.GroupViewHolder> implements Unbinder {
    private T target;

    protected GroupViewHolderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      // Clearing the target is what makes a repeated unbind throw.
      target = null;
    }

    protected void releaseViews(T target) {
      target.txtGroupName = null;
    }
  }
}
