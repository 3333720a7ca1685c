/*
 * Copies the set-password screen's three views into the activity's fields by resource id and
 * returns a holder that can clear them again. Each view is fetched with findRequiredView and cast
 * to its field's type by castView. The holder made by createHolder keeps the target until unbind
 * nulls the fields and then drops the target, so unbind works exactly once.
 */
package com.drarinix.zhangtu.activity.personal;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarinix.zhangtu.R;

public class SetNewPasswordActivity$$ViewBinder<T extends SetNewPasswordActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        SetPasswordBindingHolder<T> holder = createHolder(target);
        target.editText_password = finder.castView((View) finder.findRequiredView(source, R.id.editText_password,
                "field 'editText_password'"), R.id.editText_password, "field 'editText_password'");
        target.editText_confirmPwd = finder.castView((View) finder.findRequiredView(source, R.id.editText_confirmPwd,
                "field 'editText_confirmPwd'"), R.id.editText_confirmPwd, "field 'editText_confirmPwd'");
        target.button_set = finder.castView((View) finder.findRequiredView(source, R.id.button_set, "field 'button_set'"), R.id.button_set, "field 'button_set'");
        return holder;
    }

    /**
     * Protected so a subclass binder can supply its own holder type.
     */
    protected SetPasswordBindingHolder<T> createHolder(T target) {
        return new SetPasswordBindingHolder<>(target);
    }

    protected static class SetPasswordBindingHolder<T extends SetNewPasswordActivity> implements Unbinder {
        private T target;

        protected SetPasswordBindingHolder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // target is null only after an earlier unbind, so a second call throws instead of
            // touching the fields again.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }

            unbindViews(target);
            target = null;
        }

        /**
         * Nulls exactly the three fields that bind assigned.
         */
        protected void unbindViews(T target) {
            target.editText_password = null;
            target.editText_confirmPwd = null;
            target.button_set = null;
        }
    }
}
