/*
 * Attaches the four views of a ScenicDetailChildrenItemView's layout to that view's fields and
 * clears them again. The four are the background image, the type icon, the name and the location
 * text. bind looks up each required id in source, casts it to the field type and returns an
 * Unbinder from createUnbinder. That Unbinder's unbind nulls the four fields once and throws if it
 * is called again.
 */
package com.drarinix.zhangtu.view.scenicdetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarinix.zhangtu.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class ScenicDetailChildrenItemView$$ViewBinder<T extends ScenicDetailChildrenItemView> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        BindingUnbinder<T> unbinder = createUnbinder(target);
        // Each lookup throws when the id is missing or the view has another type, so the layout
        // must contain all four views.
        target.draweeview_bk = (SimpleDraweeView) finder.castView((View) finder.findRequiredView(source, R.id.draweeview_bk, "field 'draweeview_bk'"), R.id.draweeview_bk, "field 'draweeview_bk'");
        target.imageview_type = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.imageview_type, "field 'imageview_type'"), R.id.imageview_type, "field 'imageview_type'");
        target.textview_name = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.textview_name, "field 'textview_name'"), R.id.textview_name, "field 'textview_name'");
        target.textView_location = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.textView_location, "field 'textView_location'"), R.id.textView_location, "field 'textView_location'");
        return unbinder;
    }

    /**
     * A subclass binder can override this to return an Unbinder that also clears its own fields.
     */
    protected BindingUnbinder<T> createUnbinder(T target) {
        return new BindingUnbinder<>(target);
    }

    protected static class BindingUnbinder<T extends ScenicDetailChildrenItemView> implements Unbinder {
        private T target;

        protected BindingUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target marks an earlier unbind, so a repeat call throws instead of passing
            // silently.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            unbind(target);
            target = null;
        }

        /**
         * Must clear the same four fields that bind sets, or a view stays referenced after unbind.
         */
        protected void unbind(T target) {
            target.draweeview_bk = null;
            target.imageview_type = null;
            target.textview_name = null;
            target.textView_location = null;
        }
    }
}
