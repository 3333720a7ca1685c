/*
 * Binds the four views of a CngAlertDialog by id and returns an unbinder that clears them again.
 * bind looks up each id in source through the finder and assigns the target's fields; unbind nulls
 * those fields once and rejects a second call.
 */
package com.drarinix.zhangtu.view;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarinix.zhangtu.R;

public class CngAlertDialog$$ViewBinder<T extends CngAlertDialog> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    DialogUnbinder<T> dialogUnbinder = createUnbinder(target);
    // ButterKnife's findRequiredView and castView fail when an id is missing or the view has
    // another type, so the layout must hold all four ids.
    target.mTxtMessage = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_message, "field 'mTxtMessage'"), R.id.txt_message, "field 'mTxtMessage'");
    target.mBtnOk = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btn_dialog_ok, "field 'mBtnOk'"), R.id.btn_dialog_ok, "field 'mBtnOk'");
    target.mBtnCancel = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btn_dialog_cancel, "field 'mBtnCancel'"), R.id.btn_dialog_cancel, "field 'mBtnCancel'");
    target.mDivider = (View) finder.findRequiredView(source, R.id.divider, "field 'mDivider'");
    return dialogUnbinder;
  }

  /**
   * Overridable, so a subclass binder can return its own unbinder, e.g. one whose clearFields also
   * clears extra fields.
   */
  protected DialogUnbinder<T> createUnbinder(T target) {
    return new DialogUnbinder<T>(target);
  }

  protected static class DialogUnbinder<T extends CngAlertDialog> implements Unbinder {
    private T target;

    protected DialogUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      this.target = null;
    }

    protected void clearFields(T target) {
      target.mTxtMessage = null;
      target.mBtnOk = null;
      target.mBtnCancel = null;
      target.mDivider = null;
    }
  }
}
