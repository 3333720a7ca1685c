/*
 * Links ScenicCommentInput's edit box and count label to views found by id inside the given
 * source. Each lookup requires the view to exist and to have the field's type. The returned
 * unbinder nulls both fields, and can do so only once.
 */
package com.drarinix.zhangtu.view.scenicandpoicomment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarinix.zhangtu.R;

/**
 * ScenicCommentInput 的控件绑定
 */
public class ScenicCommentInput$$ViewBinder<T extends ScenicCommentInput> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder is made before the lookups and holds the target for clearing later.
        ViewUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // A missing edit_input or textview_num fails binding with a message naming the field,
        // instead of leaving it null.
        view = (View) finder.findRequiredView(source, R.id.edit_input, "field 'edit_input'");
        target.edit_input = (EditText) finder.castView(view, R.id.edit_input,
                "field 'edit_input'");
        view = (View) finder.findRequiredView(source, R.id.textview_num, "field 'textview_num'");
        target.textview_num = (TextView) finder.castView(view, R.id.textview_num,
                "field 'textview_num'");
        return unbinder;
    }

    protected ViewUnbinder<T> createUnbinder(T target) {
        return new ViewUnbinder<>(target);
    }

    protected static class ViewUnbinder<T extends ScenicCommentInput> implements Unbinder {
        private T target;

        protected ViewUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target means unbind already ran, so calling it again throws.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.clearFields(this.target);
                this.target = null;
            }
        }

        /**
         * Both fields set in bind are nulled here; a subclass can override this to clear more.
         */
        protected void clearFields(T target) {
            target.edit_input = null;
            target.textview_num = null;
        }
    }
}
