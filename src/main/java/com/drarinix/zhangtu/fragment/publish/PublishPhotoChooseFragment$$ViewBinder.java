/*
 * Looks up the title bar, drafts label, bottom drafts bar and draft count text of
 * PublishPhotoChooseFragment and assigns them. It returns an Unbinder that clears them.
 */
package com.drarinix.zhangtu.fragment.publish;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarinix.zhangtu.R;

public class PublishPhotoChooseFragment$$ViewBinder<T extends PublishPhotoChooseFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    PublishPhotoChooseUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // All four lookups are required, so a layout without one of these ids fails at bind time, and
    // every field is non-null afterwards.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.txt_publish_photo_drafts, "field 'mTxtPublishPhotoDrafts'");
    target.mTxtPublishPhotoDrafts = finder.castView(view, R.id.txt_publish_photo_drafts, "field 'mTxtPublishPhotoDrafts'");
    view = finder.findRequiredView(source, R.id.publish_photo_bottom, "field 'mLayoutBottom'");
    target.mLayoutBottom = finder.castView(view, R.id.publish_photo_bottom, "field 'mLayoutBottom'");
    view = finder.findRequiredView(source, R.id.txt_publish_photo_drafts_num, "field 'mTxtDraftsNum'");
    target.mTxtDraftsNum = finder.castView(view, R.id.txt_publish_photo_drafts_num, "field 'mTxtDraftsNum'");
    return unbinder;
  }

  /**
   * Kept as a separate factory method so a subclass can supply its own unbinder.
   */
  protected PublishPhotoChooseUnbinder<T> createUnbinder(T target) {
    return new PublishPhotoChooseUnbinder<>(target);
  }

  protected static class PublishPhotoChooseUnbinder<T extends PublishPhotoChooseFragment> implements Unbinder {
    private T target;

    protected PublishPhotoChooseUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding twice throws, because the first call nulls the target after clearing its fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the four fields that bind assigned; subclasses can override it.
     */
    protected void unbind(T target) {
      target.mTitleBar = null;
      target.mTxtPublishPhotoDrafts = null;
      target.mLayoutBottom = null;
      target.mTxtDraftsNum = null;
    }
  }
}
