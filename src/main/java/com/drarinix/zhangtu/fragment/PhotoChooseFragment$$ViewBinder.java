/*
 * Binds the photo RecyclerView into PhotoChooseFragment's mRecyclerviewPhoto and returns an
 * unbinder that nulls it again. A second unbind throws because the target is cleared after the
 * first.
 */
package com.drarinix.zhangtu.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarinix.zhangtu.R;

public class PhotoChooseFragment$$ViewBinder<T extends PhotoChooseFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        PhotoChooseUnbinder<T> unbinder = createUnbinder(target);

        View view;
        // The quoted text names the field in the error raised when the id is missing.
        view = finder.findRequiredView(source, R.id.recyclerview_photo, "field 'mRecyclerviewPhoto'");
        target.mRecyclerviewPhoto = finder.castView(view, R.id.recyclerview_photo, "field 'mRecyclerviewPhoto'");

        return unbinder;
    }

    /**
     * Overridable, so a subclass binder can return its own unbinder.
     */
    protected PhotoChooseUnbinder<T> createUnbinder(T target) {
        return new PhotoChooseUnbinder<T>(target);
    }

    protected static class PhotoChooseUnbinder<T extends PhotoChooseFragment> implements Unbinder {
        private T target;

        protected PhotoChooseUnbinder(T target) {
            this.target = target;
        }

        @Override public final void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            clearFields(target);
            target = null;
        }

        protected void clearFields(T target) {
            target.mRecyclerviewPhoto = null;

        }
    }
}
