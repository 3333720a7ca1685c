/*
 * Binds MainFreshFragment's toolbar and view pager by id and returns an unbinder that nulls both
 * fields again. It attaches no listeners.
 */
package com.drarinix.zhangtu.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.view.CngToolBar;

public class MainFreshFragment$$ViewBinder<T extends MainFreshFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        MainFreshUnbinder<T> unbinder = createUnbinder(target);

        View view;
        // The field is mToolbar but its view id is cngToolBar; the quoted text names the field in
        // the missing-view error.
        view = finder.findRequiredView(source, R.id.cngToolBar, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.cngToolBar, "field 'mToolbar'");
        view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewpager'");
        target.mViewpager = finder.castView(view, R.id.viewpager, "field 'mViewpager'");

        return unbinder;
    }

    /**
     * Overridable, so a subclass binder can return its own unbinder.
     */
    protected MainFreshUnbinder<T> createUnbinder(T target) {
        return new MainFreshUnbinder<T>(target);
    }

    protected static class MainFreshUnbinder<T extends MainFreshFragment> implements Unbinder {
        private T target;

        protected MainFreshUnbinder(T target) {
            this.target = target;
        }

        @Override public final void unbind() {
            // target is nulled after the first unbind, so a second call throws.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            clearFields(target);
            target = null;
        }

        protected void clearFields(T target) {
            target.mToolbar = null;
            target.mViewpager = null;

        }
    }
}
