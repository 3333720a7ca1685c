/*
 * Binds the two child views of ScenicDetailItemFooterView into its fields and returns an Unbinder
 * that nulls them again. bind finds each view by id in the source and casts it to the field's
 * type. The binding holds the target until its single allowed unbind call.
 */
package com.drarinix.zhangtu.view.scenicdetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarinix.zhangtu.R;

public class ScenicDetailItemFooterView$$ViewBinder<T extends ScenicDetailItemFooterView> implements ViewBinder<T> {

    @Override public Unbinder bind(Finder finder, T target, Object source) {
        // The binding stores only the target, so it can be created before the fields are filled.
        ItemFooterViewBinding<T> binding = createBinding(target);
        // view_line_more is cast to ImageView; the field description is passed for Finder's
        // failure message.
        target.view_line_more = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.view_line_more,
                "field 'view_line_more'"), R.id.view_line_more, "field 'view_line_more'");
        target.textview_desc = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.textview_desc,
                "field 'textview_desc'"), R.id.textview_desc, "field 'textview_desc'");
        return binding;
    }

    protected ItemFooterViewBinding<T> createBinding(T target) {
        return new ItemFooterViewBinding<>(target);
    }

    protected static class ItemFooterViewBinding<T extends ScenicDetailItemFooterView> implements Unbinder{

        private T target;

        protected ItemFooterViewBinding(T target) {
            this.target = target;
        }

        @Override public final void unbind() {
            // The first unbind nulls target, so any later call throws here.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            clearFields(target);
            target = null;
        }

        /**
         * Clears exactly the two fields that bind set.
         */
        protected void clearFields(T target) {
            target.view_line_more = null;
            target.textview_desc = null;
        }
    }
}
