/*
 * Fills the five child-view fields of ScenicDetailIntroItemView from a source by looking up each
 * id and casting the view to its field type. The returned IntroItemViewBinding remembers the
 * target so that unbind can later null those same fields. A binding can be unbound only once, and
 * a second call throws.
 */
package com.drarinix.zhangtu.view.scenicdetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.view.MTextView;

public class ScenicDetailIntroItemView$$ViewBinder<T extends ScenicDetailIntroItemView> implements ViewBinder<T> {

    @Override public Unbinder bind(Finder finder, T target, Object source) {
        // Created first and returned last; it stores only the target, so the assignments below do
        // not depend on it.
        IntroItemViewBinding<T> binding = createBinding(target);
        // Every lookup passes the field description to Finder for its failure message, and the
        // cast target matches the field's declared type, for example MTextView for
        // textview_desc_content.
        target.imageview_more = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.imageview_more,
                "field 'imageview_more'"), R.id.imageview_more, "field 'imageview_more'");
        target.textview_desc_content = (MTextView) finder.castView((View) finder.findRequiredView(source,
                R.id.textview_desc_content, "field 'textview_desc_content'"), R.id.textview_desc_content,
                "field 'textview_desc_content'");
        target.imageview_logo = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.imageview_logo,
                "field 'imageview_logo'"), R.id.imageview_logo, "field 'imageview_logo'");
        target.textview_desc = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.textview_desc,
                "field 'textview_desc'"), R.id.textview_desc, "field 'textview_desc'");
        target.textview_desc_tel = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.textview_desc_tel, "field 'textview_desc_tel'"), R.id.textview_desc_tel,
                "field 'textview_desc_tel'");
        return binding;
    }

    /**
     * Overridable, so that a subclass binder can supply a binding whose clearFields also clears
     * its own fields.
     */
    protected IntroItemViewBinding<T> createBinding(T target) {
        return new IntroItemViewBinding<>(target);
    }

    protected static class IntroItemViewBinding<T extends ScenicDetailIntroItemView> implements Unbinder{

        private T target;

        protected IntroItemViewBinding(T target) {
            this.target = target;
        }

        @Override public final void unbind() {
            // target is set to null right after clearing, which is what makes a repeated unbind
            // throw here.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            clearFields(target);
            target = null;
        }

        /**
         * Clears exactly the five fields that bind assigned.
         */
        protected void clearFields(T target) {
            target.imageview_more = null;
            target.textview_desc_content = null;
            target.imageview_logo = null;
            target.textview_desc = null;
            target.textview_desc_tel = null;
        }
    }
}
