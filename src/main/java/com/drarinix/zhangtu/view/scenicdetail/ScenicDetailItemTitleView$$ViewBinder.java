/*
 * Binds the title and subtitle TextViews of ScenicDetailItemTitleView into its fields and returns
 * an Unbinder that nulls them. Each view is found by id in the source and cast to TextView. The
 * binding keeps the target until unbind, which works only once.
 */
package com.drarinix.zhangtu.view.scenicdetail;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarinix.zhangtu.R;

public class ScenicDetailItemTitleView$$ViewBinder<T extends ScenicDetailItemTitleView> implements ViewBinder<T> {

    @Override public Unbinder bind(Finder finder, T target, Object source) {
        ItemTitleViewBinding<T> binding = createBinding(target);
        // Each lookup passes a field description that Finder uses in its failure message.
        target.textview_title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.textview_title,
                "field 'textview_title'"), R.id.textview_title, "field 'textview_title'");
        target.textview_subtitle = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.textview_subtitle, "field 'textview_subtitle'"), R.id.textview_subtitle,
                "field 'textview_subtitle'");
        return binding;
    }

    /**
     * Protected and overridable, so a subclass binder can extend which fields get cleared.
     */
    protected ItemTitleViewBinding<T> createBinding(T target) {
        return new ItemTitleViewBinding<>(target);
    }

    protected static class ItemTitleViewBinding<T extends ScenicDetailItemTitleView> implements Unbinder{

        private T target;

        protected ItemTitleViewBinding(T target) {
            this.target = target;
        }

        @Override public final void unbind() {
            // target is nulled after the first unbind, so a repeated call throws.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            clearFields(target);
            target = null;
        }

        protected void clearFields(T target) {
            target.textview_title = null;
            target.textview_subtitle = null;
        }
    }
}
