/*
 * Connects five views of AddFriendDialog to its fields, attaches a focus listener to the edit
 * field and attaches click listeners to the two operation views. Each view that gets a listener is
 * also stored in the holder, so unbind can detach exactly those listeners before nulling the
 * fields. A second unbind throws because the target is already null.
 */
package com.drarinix.zhangtu.activity.player;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarinix.zhangtu.R;

public class AddFriendDialog$$ViewBinder<T extends AddFriendDialog> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        AddFriendBindingHolder<T> holder = createHolder(target);
        target.loadingLayout = finder.castView((View) finder.findRequiredView(source, R.id.layout_loading,
                "field 'mLayoutLoading'"), R.id.layout_loading, "field 'mLayoutLoading'");
        // One lookup serves both the field cast and the listener, so the view found here is the
        // same one that is later detached.
        View view2 = finder.findRequiredView(source, R.id.edit_check, "field 'mEditTextContent' and method 'onEditTextFocusChanged'");
        target.editText = finder.castView(view2, R.id.edit_check, "field 'mEditTextContent'");
        holder.focusView = view2;
        ((View) view2).setOnFocusChangeListener(new EditFocusListener(this, target));
        target.contentLayout = finder.castView((View) finder.findRequiredView(source, R.id.layout_container,
                "field 'mLayoutContainer'"), R.id.layout_container, "field 'mLayoutContainer'");
        // textview_opration2 becomes negativeButton with ClickListener, while textview_opration1
        // below becomes positiveButton with Op1ClickListener.
        View view3 = finder.findRequiredView(source, R.id.textview_opration2, "field 'mTextViewOpration2' and method 'onClick'");
        target.negativeButton = finder.castView(view3, R.id.textview_opration2, "field 'mTextViewOpration2'");
        holder.op2View = view3;
        ((View) view3).setOnClickListener(new ClickListener(this, target));
        View view = finder.findRequiredView(source, R.id.textview_opration1, "field 'mTextViewOpration1' and method 'onClick'");
        target.positiveButton = finder.castView(view, R.id.textview_opration1, "field 'mTextViewOpration1'");
        holder.op1View = view;
        ((View) view).setOnClickListener(new Op1ClickListener(this, target));
        return holder;
    }

    protected AddFriendBindingHolder<T> createHolder(T target) {
        return new AddFriendBindingHolder<>(target);
    }

    protected static class AddFriendBindingHolder<T extends AddFriendDialog> implements Unbinder {
        /**
         * Set in bind and read by unbindViews to remove the listeners that bind attached.
         */
        View focusView;
        View op1View;
        View op2View;
        private T target;

        protected AddFriendBindingHolder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }

            unbindViews(target);
            target = null;
        }

        /**
         * Each listener is removed from its stored view next to the matching field being nulled,
         * covering all three listeners and all five fields that bind set.
         */
        protected void unbindViews(T target) {
            target.loadingLayout = null;
            focusView.setOnFocusChangeListener(null);
            target.editText = null;
            target.contentLayout = null;
            op2View.setOnClickListener(null);
            target.negativeButton = null;
            op1View.setOnClickListener(null);
            target.positiveButton = null;
        }
    }
}
