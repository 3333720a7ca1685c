/*
 * Links PoiScoreView's single rating bar field to the view with id ratingbar_score inside the
 * given source. It returns an Unbinder that can clear that field once.
 */
package com.drarinix.zhangtu.view.scenicandpoicomment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.view.RatingBarYellow;

/**
 * PoiScoreView 的控件绑定
 */
public class PoiScoreView$$ViewBinder<T extends PoiScoreView> implements ViewBinder<T> {

    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder holds the target so that unbind can later null the field it is about to
        // set.
        PoiScoreView$$ViewBinder.ViewUnbinder<T> viewBinding = createUnbinder(target);
        // A missing ratingbar_score fails here at bind time, with an error naming the field,
        // rather than later as a null field.
        View source1 = (View) finder.findRequiredView(source, R.id.ratingbar_score, "field \'ratingbar_score\'");
        target.ratingbar_score = (RatingBarYellow) finder.castView(source1, R.id.ratingbar_score, "field \'ratingbar_score\'");
        return viewBinding;
    }

    protected PoiScoreView$$ViewBinder.ViewUnbinder<T> createUnbinder(T target) {
        return new PoiScoreView$$ViewBinder.ViewUnbinder<>(target);
    }

    protected static class ViewUnbinder<T extends PoiScoreView> implements Unbinder {
        private T target;

        protected ViewUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target means unbind already ran, so a second call throws instead of clearing
            // twice.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.clearFields(this.target);
                this.target = null;
            }
        }

        /**
         * Each field set in bind must be nulled here; a subclass can override this to clear more.
         */
        protected void clearFields(T target) {
            target.ratingbar_score = null;
        }
    }
}
