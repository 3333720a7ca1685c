/*
 * Connects a GuideFragment to its layout. bind finds the four fields and the enter button by id,
 * casts them into the fragment's fields, and hooks a GuideEnterClickListener to the button. The
 * returned unbinder keeps the fragment and the button, so unbind can later null those fields and
 * detach the listener.
 */
package com.drarinix.zhangtu.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarinix.zhangtu.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class GuideFragment$$ViewBinder<T extends GuideFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        GuideUnbinder<T> unbinder = createUnbinder(target);

        View view;
        // findRequiredView fails when the id is missing from the layout; the quoted text names the
        // field in that error.
        view = finder.findRequiredView(source, R.id.draweeView_text, "field 'draweeView_text'");
        target.draweeView_text = finder.castView(view, R.id.draweeView_text, "field 'draweeView_text'");
        view = finder.findRequiredView(source, R.id.draweeView_pic, "field 'draweeView_pic'");
        target.draweeView_pic = finder.castView(view, R.id.draweeView_pic, "field 'draweeView_pic'");
        view = finder.findRequiredView(source, R.id.layout_root, "field 'layout_root'");
        target.layout_root = finder.castView(view, R.id.layout_root, "field 'layout_root'");
        view = finder.findRequiredView(source, R.id.layout_enter, "field 'layout_enter'");
        target.layout_enter = finder.castView(view, R.id.layout_enter, "field 'layout_enter'");

        view = finder.findRequiredView(source, R.id.button_enter, "method 'onClick'");
        // Kept so that clearFields can remove the click listener on unbind.
        unbinder.enterButton = view;
        view.setOnClickListener(new GuideEnterClickListener(this, target));

        return unbinder;
    }

    /**
     * Overridable, so a subclass binder can supply an unbinder that clears more fields.
     */
    protected GuideUnbinder<T> createUnbinder(T target) {
        return new GuideUnbinder<T>(target);
    }

    protected static class GuideUnbinder<T extends GuideFragment> implements Unbinder {
        private T target;

        View enterButton;

        protected GuideUnbinder(T target) {
            this.target = target;
        }

        @Override public final void unbind() {
            // target is nulled after the first unbind, so a second call throws.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            clearFields(target);
            target = null;
        }

        protected void clearFields(T target) {
            target.draweeView_text = null;
            target.draweeView_pic = null;
            target.layout_root = null;
            target.layout_enter = null;

            enterButton.setOnClickListener(null);

        }
    }
}
