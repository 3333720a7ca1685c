/*
 * Attaches the single ScenicCommentItemView inside a ScenicDetailCommentItemView's layout to its
 * field, and clears it again. bind looks up the required id in source, casts the view and returns
 * an Unbinder. Calling unbind on it once nulls the field, and a second call throws.
 */
package com.drarinix.zhangtu.view.scenicdetail;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarinix.zhangtu.R;

public class ScenicDetailCommentItemView$$ViewBinder<T extends ScenicDetailCommentItemView> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        BindingUnbinder<T> unbinder = createUnbinder(target);
        // Throws if the id is missing or the view there is not a ScenicCommentItemView.
        target.sceniccommentview = (ScenicCommentItemView) finder.castView((View) finder.findRequiredView(source, R.id.sceniccommentview, "field 'sceniccommentview'"), R.id.sceniccommentview, "field 'sceniccommentview'");
        return unbinder;
    }

    protected BindingUnbinder<T> createUnbinder(T target) {
        return new BindingUnbinder<>(target);
    }

    protected static class BindingUnbinder<T extends ScenicDetailCommentItemView> implements Unbinder {
        private T target;

        protected BindingUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target means unbind already ran once.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            unbind(target);
            target = null;
        }

        /**
         * Mirrors the one field set in bind.
         */
        protected void unbind(T target) {
            target.sceniccommentview = null;
        }
    }
}
