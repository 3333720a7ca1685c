/*
 * Fills the five child-view fields that ScenicDetailFocusView needs from a given source and
 * returns an Unbinder that later clears the same fields. bind looks up each view by id, casts it
 * to the field's type and assigns it on the target. The returned FocusViewBinding holds the target
 * until unbind is called, and unbind may be called only once.
 */
package com.drarinix.zhangtu.view.scenicdetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.view.AdaptiveRatingBar;
import com.drarinix.zhangtu.view.CngFocusView;

public class ScenicDetailFocusView$$ViewBinder<T extends ScenicDetailFocusView> implements ViewBinder<T> {

    @Override public Unbinder bind(Finder finder, T target, Object source) {
        // The binding keeps only the target reference, so creating it before the fields are filled
        // is harmless; this same object is returned at the end.
        FocusViewBinding<T> binding = createBinding(target);
        // Each field follows one pattern: find the view by id in source, passing a field
        // description for Finder's failure message, then cast it to the field's declared type.
        target.cngFocusView = (CngFocusView) finder.castView((View) finder.findRequiredView(source, R.id.cngfocusview,
                "field 'cngFocusView'"), R.id.cngfocusview, "field 'cngFocusView'");
        target.imageView_type = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iamgeview_type,
                "field 'imageView_type'"), R.id.iamgeview_type, "field 'imageView_type'");
        target.textview_name = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.textview_name,
                "field 'textview_name'"), R.id.textview_name, "field 'textview_name'");
        target.textview_order = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.textview_order,
                "field 'textview_order'"), R.id.textview_order, "field 'textview_order'");
        target.ratingbar_score = (AdaptiveRatingBar) finder.castView((View) finder.findRequiredView(source,
                R.id.ratingbar_score, "field 'ratingbar_score'"), R.id.ratingbar_score, "field 'ratingbar_score'");
        return binding;
    }

    /**
     * Protected so that a subclass binder can return a binding whose clearFields also nulls its
     * own extra fields.
     */
    protected FocusViewBinding<T> createBinding(T target) {
        return new FocusViewBinding<>(target);
    }

    protected static class FocusViewBinding<T extends ScenicDetailFocusView> implements Unbinder{

        private T target;

        protected FocusViewBinding(T target) {
            this.target = target;
        }

        @Override public final void unbind() {
            // unbind sets target to null after clearing, so a second call fails here instead of
            // clearing again.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            clearFields(target);
            target = null;
        }

        /**
         * Nulls exactly the five fields bind assigned, so the target no longer references the
         * inflated views.
         */
        protected void clearFields(T target) {
            target.cngFocusView = null;
            target.imageView_type = null;
            target.textview_name = null;
            target.textview_order = null;
            target.ratingbar_score = null;
        }
    }
}
