/*
 * Links seven fields of ScenicComentView to views found by id inside the given source: three
 * clickable rows, their three labels, and the tag flow layout. Each lookup requires the view to
 * exist and to have the field's type. The returned unbinder nulls all seven fields, and can do so
 * only once.
 */
package com.drarinix.zhangtu.view.scenicandpoicomment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.view.FlowLayoutWithMore;

public class ScenicComentView$$ViewBinder<T extends ScenicComentView> implements ViewBinder<T> {


    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder is made before the lookups and holds the target for clearing later.
        ViewUnbinder<T> unbinder = createUnbinder(target);
        // One local is reused for every lookup, because each found view is only needed until it is
        // cast.
        View view;
        // If the layout lacks this id, binding fails here with a message naming the field, so the
        // form never runs with a null row.
        view = (View) finder.findRequiredView(source, R.id.relative_costtime,
                "field 'relative_costtime'");
        // castView checks that the found view is really a RelativeLayout before the field is set.
        target.relative_costtime = (RelativeLayout) finder.castView(view,
                R.id.relative_costtime,
                "field 'relative_costtime'");
        view = (View) finder.findRequiredView(source, R.id.relative_playtime,
                "field 'relative_playtime'");
        target.relative_playtime = (RelativeLayout) finder.castView(view,
                R.id.relative_playtime,
                "field 'relative_playtime'");
        view = (View) finder.findRequiredView(source, R.id.relative_tag,
                "field 'relative_tag'");
        target.relative_tag = (RelativeLayout) finder.castView(view,
                R.id.relative_tag,
                "field 'relative_tag'");
        view = (View) finder.findRequiredView(source, R.id.textview_costtime,
                "field 'textview_costtime'");
        target.textview_costtime = (TextView) finder.castView(view,
                R.id.textview_costtime,
                "field 'textview_costtime'");
        view = (View) finder.findRequiredView(source, R.id.textview_playtime,
                "field 'textview_playtime'");
        target.textview_playtime = (TextView) finder.castView(view,
                R.id.textview_playtime,
                "field 'textview_playtime'");
        view = (View) finder.findRequiredView(source, R.id.textview_tag, "field 'textview_tag'");
        target.textview_tag = (TextView) finder.castView(view,
                R.id.textview_tag,
                "field 'textview_tag'");
        // The tag area must be a FlowLayoutWithMore, because the view calls its setTagsWithLayout.
        view = (View) finder.findRequiredView(source, R.id.flowlayout_tag, "field 'flowlayout_tag'");
        target.flowlayout_tag = (FlowLayoutWithMore) finder.castView(view,
                R.id.flowlayout_tag,
                "field 'flowlayout_tag'");
        return unbinder;
    }

    /**
     * Protected so that a subclass binder can return its own unbinder that clears extra fields.
     */
    protected ViewUnbinder<T> createUnbinder(T target) {
        return new ViewUnbinder<>(target);
    }

    protected static class ViewUnbinder<T extends ScenicComentView> implements Unbinder {
        private T target;

        protected ViewUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target means the bindings were already cleared, so a repeated unbind throws.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.clearFields(this.target);
                // Dropping the target ends the unbinder's reference to the view after its fields
                // are cleared.
                this.target = null;
            }
        }

        /**
         * This list must stay in step with the seven fields set in bind.
         */
        protected void clearFields(T target) {
            target.relative_costtime = null;
            target.relative_playtime = null;
            target.relative_tag = null;
            target.textview_costtime = null;
            target.textview_playtime = null;
            target.textview_tag = null;
            target.flowlayout_tag = null;
        }
    }
}
