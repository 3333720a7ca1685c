/*
 * Binds a row of the activity list. The TextView at txt_item_publish_active_list_title goes to
 * mTxtName and the CheckedTextView at img_item_publish_active_list_select goes to mTxtChecked;
 * both are required and cast to their field types. The returned Unbinder sets both fields to null
 * once and throws if it is asked again.
 */
package com.drarinix.zhangtu.adapter;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarinix.zhangtu.R;

public class PublishActiveListAdapter$ViewHolder$$ViewBinder<T extends PublishActiveListAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first and holds only the target. The fields it clears are set by the
    // lookups that follow.
    PublishActiveViewHolderUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.txt_item_publish_active_list_title, "field 'mTxtName'");
    target.mTxtName = finder.<TextView>castView(view, R.id.txt_item_publish_active_list_title, "field 'mTxtName'");
    view = finder.findRequiredView(source, R.id.img_item_publish_active_list_select, "field 'mTxtChecked'");
    target.mTxtChecked = finder.<CheckedTextView>castView(view, R.id.img_item_publish_active_list_select, "field 'mTxtChecked'");
    return unbinder;
  }

  protected PublishActiveViewHolderUnbinder<T> createUnbinder(T target) {
    return new PublishActiveViewHolderUnbinder<T>(target);
  }

  protected static class PublishActiveViewHolderUnbinder<T extends PublishActiveListAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected PublishActiveViewHolderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind has already run.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    protected void releaseViews(T target) {
      target.mTxtName = null;
      target.mTxtChecked = null;
    }
  }
}
