/*
 * Attaches the title view and the scenic list container of a ScenicDetailChildrenView to its
 * fields and clears them again. bind looks up both required ids in source, casts each view and
 * returns an Unbinder. Calling unbind on it once nulls both fields, and a second call throws.
 */
package com.drarinix.zhangtu.view.scenicdetail;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarinix.zhangtu.R;

public class ScenicDetailChildrenView$$ViewBinder<T extends ScenicDetailChildrenView> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        BindingUnbinder<T> unbinder = createUnbinder(target);
        // Throws if the layout lacks itemtitleview or the view there is not a
        // ScenicDetailItemTitleView.
        target.itemtitleview = (ScenicDetailItemTitleView) finder.castView((View) finder.findRequiredView(source, R.id.itemtitleview, "field 'itemtitleview'"), R.id.itemtitleview, "field 'itemtitleview'");
        target.linlayout_scenics = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linlayout_scenics, "field 'linlayout_scenics'"), R.id.linlayout_scenics, "field 'linlayout_scenics'");
        return unbinder;
    }

    protected BindingUnbinder<T> createUnbinder(T target) {
        return new BindingUnbinder<>(target);
    }

    protected static class BindingUnbinder<T extends ScenicDetailChildrenView> implements Unbinder {
        private T target;

        protected BindingUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target means the fields were already cleared.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            unbind(target);
            target = null;
        }

        /**
         * Must mirror the two fields set in bind.
         */
        protected void unbind(T target) {
            target.itemtitleview = null;
            target.linlayout_scenics = null;
        }
    }
}
