/*
 * Connects PublishTagFragment's eight view fields to views looked up by resource id in source, and
 * clears them again later. bind fills each field and returns an unbinder that holds the fragment.
 * Calling unbind on that unbinder nulls the same eight fields and then drops its reference to the
 * fragment. Because of that, the unbinder works only once.
 */
package com.drarinix.zhangtu.fragment.publish;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarinix.zhangtu.view.LoadingView;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.view.CngToolBar;
import com.drarinix.zhangtu.view.FlowLayoutWithMore;

// Generated code from Butter Knife. Do not modify!
public class PublishTagFragment$$ViewBinder<T extends PublishTagFragment> implements ViewBinder<T> {
  /**
   * Each field is looked up by id and cast to its declared type. The description string names the
   * field in the error Butter Knife raises when a view is missing or has another type, so a layout
   * lacking any of these ids fails here instead of later.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    PublishTagUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = (CngToolBar) finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.edit_tag, "field 'mEditTag'");
    target.mEditTag = (EditText) finder.castView(view, R.id.edit_tag, "field 'mEditTag'");
    view = finder.findRequiredView(source, R.id.tag_aready_add, "field 'mTagAreadyAdd'");
    target.mTagAreadyAdd = (FlowLayoutWithMore) finder.castView(view, R.id.tag_aready_add, "field 'mTagAreadyAdd'");
    view = finder.findRequiredView(source, R.id.txt_publish_tag_history, "field 'mTxtHistory'");
    target.mTxtHistory = (TextView) finder.castView(view, R.id.txt_publish_tag_history, "field 'mTxtHistory'");
    view = finder.findRequiredView(source, R.id.tag_history, "field 'mTagHistory'");
    target.mTagHistory = (FlowLayoutWithMore) finder.castView(view, R.id.tag_history, "field 'mTagHistory'");
    view = finder.findRequiredView(source, R.id.layout_publish_tag_history, "field 'mLayoutHistory'");
    target.mLayoutHistory = (FrameLayout) finder.castView(view, R.id.layout_publish_tag_history, "field 'mLayoutHistory'");
    view = finder.findRequiredView(source, R.id.tag_hot, "field 'mTagHot'");
    target.mTagHot = (FlowLayoutWithMore) finder.castView(view, R.id.tag_hot, "field 'mTagHot'");
    view = finder.findRequiredView(source, R.id.loading_publish_tag_hot, "field 'mLoadingView'");
    target.mLoadingView = (LoadingView) finder.castView(view, R.id.loading_publish_tag_hot, "field 'mLoadingView'");
    return unbinder;
  }

  /**
   * This is protected so that a binder subclass can return an unbinder that also clears extra
   * fields.
   */
  protected PublishTagUnbinder<T> createUnbinder(T target) {
    return new PublishTagUnbinder<>(target);
  }

  protected static class PublishTagUnbinder<T extends PublishTagFragment> implements Unbinder {
    private T target;

    protected PublishTagUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is set to null after the first call, so a second unbind reaches this throw.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      this.target = null;
    }

    /**
     * Nulls every field that bind assigned, so the fragment keeps no views once its layout is
     * released.
     */
    protected void clearFields(T target) {
      target.mTitleBar = null;
      target.mEditTag = null;
      target.mTagAreadyAdd = null;
      target.mTxtHistory = null;
      target.mTagHistory = null;
      target.mLayoutHistory = null;
      target.mTagHot = null;
      target.mLoadingView = null;
    }
  }
}
