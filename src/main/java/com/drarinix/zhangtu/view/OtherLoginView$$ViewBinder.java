/*
 * Binds the four login entry layouts of an OtherLoginView from the inflated view tree and returns
 * an unbinder that nulls them again. bind creates the unbinder first. It then looks up each
 * required view by id and casts it to LinearLayout. The returned unbinder holds the target until
 * unbind is called once.
 */
package com.drarinix.zhangtu.view;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarinix.zhangtu.R;

public class OtherLoginView$$ViewBinder<T extends OtherLoginView> implements ViewBinder<T> {
   

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder comes from an overridable factory, so a subclass binder can supply one that
        // clears more fields.
        OtherLoginView$$ViewBinder.OtherLoginUnbinder<T> unbinder = this.createUnbinder(target);
        // findRequiredView fails instead of returning null when the id is absent, and the
        // description string names the field in that failure.
        target.linlayout_login_weixin = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.linlayout_login_weixin, "field \'linlayout_login_weixin\'"), R.id.linlayout_login_weixin, "field \'linlayout_login_weixin\'");
        target.linlayout_login_bo = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.linlayout_login_bo, "field \'linlayout_login_bo\'"), R.id.linlayout_login_bo, "field \'linlayout_login_bo\'");
        target.linlayout_login_qq = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.linlayout_login_qq, "field \'linlayout_login_qq\'"), R.id.linlayout_login_qq, "field \'linlayout_login_qq\'");
        target.linlayout_login_cng = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.linlayout_login_cng, "field \'linlayout_login_cng\'"), R.id.linlayout_login_cng, "field \'linlayout_login_cng\'");
        return unbinder;
    }

    protected OtherLoginView$$ViewBinder.OtherLoginUnbinder<T> createUnbinder(T target) {
        return new OtherLoginView$$ViewBinder.OtherLoginUnbinder<>(target);
    }

    protected static class OtherLoginUnbinder<T extends OtherLoginView> implements Unbinder {
        private T target;

        protected OtherLoginUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind finds target already null and throws, so each unbinder can be used
            // only once.
            if(this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.clearViews(this.target);
                this.target = null;
            }
        }

        protected void clearViews(T target) {
            target.linlayout_login_weixin = null;
            target.linlayout_login_bo = null;
            target.linlayout_login_qq = null;
            target.linlayout_login_cng = null;
        }
    }
}
