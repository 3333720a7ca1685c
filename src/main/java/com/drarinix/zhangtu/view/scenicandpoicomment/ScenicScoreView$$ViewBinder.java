/*
 * Links ScenicScoreView's five rating bar fields to the views with ids ratingbar_one to
 * ratingbar_five inside the given source. Each lookup requires the view to exist and to be a
 * RatingBarYellow. The returned unbinder nulls all five fields, and can do so only once.
 */
package com.drarinix.zhangtu.view.scenicandpoicomment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.view.RatingBarYellow;

/**
 * ScenicScoreView 的控件绑定
 */
public class ScenicScoreView$$ViewBinder<T extends ScenicScoreView> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder is made before the lookups and holds the target for clearing later.
        ViewUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // If any of the five ids is missing, binding fails here with a message naming the field,
        // so the score view never runs with a null bar.
        view = (View) finder.findRequiredView(source, R.id.ratingbar_one, "field 'ratingbar_one'");
        target.ratingbar_one = (RatingBarYellow) finder.castView(view, R.id.ratingbar_one,
                "field 'ratingbar_one'");
        view = (View) finder.findRequiredView(source, R.id.ratingbar_two, "field 'ratingbar_two'");
        target.ratingbar_two = (RatingBarYellow) finder.castView(view, R.id.ratingbar_two,
                "field 'ratingbar_two'");
        view = (View) finder.findRequiredView(source, R.id.ratingbar_three, "field 'ratingbar_three'");
        target.ratingbar_three = (RatingBarYellow) finder.castView(view, R.id.ratingbar_three,
                "field 'ratingbar_three'");
        view = (View) finder.findRequiredView(source, R.id.ratingbar_four, "field 'ratingbar_four'");
        target.ratingbar_four = (RatingBarYellow) finder.castView(view, R.id.ratingbar_four,
                "field 'ratingbar_four'");
        view = (View) finder.findRequiredView(source, R.id.ratingbar_five, "field 'ratingbar_five'");
        target.ratingbar_five = (RatingBarYellow) finder.castView(view, R.id.ratingbar_five,
                "field 'ratingbar_five'");
        // The unbinder is returned only after all five fields are set.
        return unbinder;
    }

    /**
     * Protected so that a subclass binder can return its own unbinder that clears extra fields.
     */
    protected ViewUnbinder<T> createUnbinder(T target) {
        return new ViewUnbinder<>(target);
    }

    protected static class ViewUnbinder<T extends ScenicScoreView> implements Unbinder {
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
                this.target = null;
            }
        }

        /**
         * This list must stay in step with the five fields set in bind.
         */
        protected void clearFields(T target) {
            target.ratingbar_one = null;
            target.ratingbar_two = null;
            target.ratingbar_three = null;
            target.ratingbar_four = null;
            target.ratingbar_five = null;
        }
    }
}
