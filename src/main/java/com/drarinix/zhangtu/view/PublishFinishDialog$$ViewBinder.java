/*
 * Wires a PublishFinishDialog to its layout. It binds the scenic-name TextView as a field and
 * sends clicks on the tour button, the comment button and the root layout to listener objects
 * built with this binder and the target. The three clickable views are kept on the unbinder, not
 * the target, so that unbind can detach their listeners as well as null the text field.
 */
package com.drarinix.zhangtu.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarinix.zhangtu.R;

public class PublishFinishDialog$$ViewBinder<T extends PublishFinishDialog> implements ViewBinder<T> {
   
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        PublishFinishDialog$$ViewBinder.PublishFinishUnbinder<T> unbinder = this.createUnbinder(target);
        target.mTxtScenicName = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.txt_scenic_name, "field \'mTxtScenicName\'"), R.id.txt_scenic_name, "field \'mTxtScenicName\'");
        // One local is reused for each lookup. Each view is saved on the unbinder before its
        // listener is set, so clearViews can reach it later.
        View view;
        view = (View)finder.findRequiredView(source, R.id.btn_view_tour, "method \'onClick\'");
        unbinder.tourButton = view;
        view.setOnClickListener(new TourClickListener(this, target));
        view = (View)finder.findRequiredView(source, R.id.btn_publish_comment, "method \'onClick\'");
        unbinder.commentButton = view;
        view.setOnClickListener(new PublishCommentClickListener(this, target));
        view = (View)finder.findRequiredView(source, R.id.layout_root, "method \'onClick\'");
        unbinder.rootView = (View)view;
        view.setOnClickListener(new RootClickListener(this, target));
        return unbinder;
    }

    protected PublishFinishDialog$$ViewBinder.PublishFinishUnbinder<T> createUnbinder(T target) {
        return new PublishFinishDialog$$ViewBinder.PublishFinishUnbinder<>(target);
    }

    protected static class PublishFinishUnbinder<T extends PublishFinishDialog> implements Unbinder {
        private T target;
        View tourButton;
        View commentButton;
        View rootView;

        protected PublishFinishUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            if(this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.clearViews(this.target);
                this.target = null;
            }
        }

        protected void clearViews(T target) {
            target.mTxtScenicName = null;
            // Listeners are removed here because this binder attached them. The target only loses
            // its TextView reference.
            this.tourButton.setOnClickListener(null);
            this.commentButton.setOnClickListener(null);
            this.rootView.setOnClickListener(null);
        }
    }
}
