/*
 * Binds four views of a ScenicCommentMoreActionDialog: three TextViews cast to their field type,
 * and one divider kept as a plain View that needs no cast. The returned unbinder holds the target
 * and nulls all four fields on its first unbind. A second call throws because the target is
 * already gone.
 */
package com.drarinix.zhangtu.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarinix.zhangtu.R;

public class ScenicCommentMoreActionDialog$$ViewBinder<T extends ScenicCommentMoreActionDialog> implements ViewBinder<T> {
   
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        ScenicCommentMoreActionDialog$$ViewBinder.ScenicCommentUnbinder<T> unbinder = this.createUnbinder(target);
        // Every lookup is required, so the dialog layout must contain each of these ids or bind
        // fails before returning.
        target.textView_common = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.textView_common, "field \'textView_common\'"), R.id.textView_common, "field \'textView_common\'");
        target.textView_cacel = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.textView_cacel, "field \'textView_cacel\'"), R.id.textView_cacel, "field \'textView_cacel\'");
        target.textView_edit = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.textView_edit, "field \'textView_edit\'"), R.id.textView_edit, "field \'textView_edit\'");
        target.view_line2 = (View)finder.findRequiredView(source, R.id.view_line2, "field \'view_line2\'");
        return unbinder;
    }

    /**
     * Subclass binders can override this factory to clear extra fields.
     */
    protected ScenicCommentMoreActionDialog$$ViewBinder.ScenicCommentUnbinder<T> createUnbinder(T target) {
        return new ScenicCommentMoreActionDialog$$ViewBinder.ScenicCommentUnbinder<>(target);
    }

    protected static class ScenicCommentUnbinder<T extends ScenicCommentMoreActionDialog> implements Unbinder {
        private T target;

        protected ScenicCommentUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            if(this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.clearViews(this.target);
                this.target = null;
            }
        }

        /**
         * Only fields are nulled. This binder set no listeners, so there are none to detach.
         */
        protected void clearViews(T target) {
            target.textView_common = null;
            target.textView_cacel = null;
            target.textView_edit = null;
            target.view_line2 = null;
        }
    }
}
