/*
 * Binds the report and cancel TextViews of a RecordCommentMoreActionDialog by id and returns an
 * unbinder that clears both fields. Each lookup is required, so a missing id fails during bind
 * instead of leaving a null field. The unbinder holds the target until its single allowed unbind
 * call.
 */
package com.drarinix.zhangtu.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarinix.zhangtu.R;

public class RecordCommentMoreActionDialog$$ViewBinder<T extends RecordCommentMoreActionDialog> implements ViewBinder<T> {
   
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        RecordCommentMoreActionDialog$$ViewBinder.RecordCommentUnbinder<T> unbinder = this.createUnbinder(target);
        target.textView_report = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.textView_report, "field \'textView_report\'"), R.id.textView_report, "field \'textView_report\'");
        target.textView_cacel = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.textView_cacel, "field \'textView_cacel\'"), R.id.textView_cacel, "field \'textView_cacel\'");
        return unbinder;
    }

    /**
     * Overridable factory, so a subclass binder can return an unbinder that clears more fields.
     */
    protected RecordCommentMoreActionDialog$$ViewBinder.RecordCommentUnbinder<T> createUnbinder(T target) {
        return new RecordCommentMoreActionDialog$$ViewBinder.RecordCommentUnbinder<>(target);
    }

    protected static class RecordCommentUnbinder<T extends RecordCommentMoreActionDialog> implements Unbinder {
        private T target;

        protected RecordCommentUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // Calling unbind twice throws, because the first call drops the target reference.
            if(this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.clearViews(this.target);
                this.target = null;
            }
        }

        protected void clearViews(T target) {
            target.textView_report = null;
            target.textView_cacel = null;
        }
    }
}
