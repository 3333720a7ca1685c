/*
 * Attaches the views of a ScenicCommentItemView's inflated layout to that view's package-private
 * fields, and clears them again later. bind looks up each id in source through the Finder, casts
 * the view to the field's declared type and stores it on target. It then returns the Unbinder made
 * by createUnbinder, which holds the same target. Calling unbind on that Unbinder once nulls every
 * field that bind set, and a second call throws. bind must run before ScenicCommentItemView's
 * setListeners and bindComment, because both read these fields.
 */
package com.drarinix.zhangtu.view.scenicdetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.view.AdaptiveRatingBar;
import com.drarinix.zhangtu.view.FlowLayoutWithMore;
import com.drarinix.zhangtu.view.NinePicsGroupLayout;
import com.drarinix.zhangtu.view.record.AvatarView;

/**
 * T accepts ScenicCommentItemView or any subclass, so one binder serves every view type that
 * inherits these fields.
 */
public class ScenicCommentItemView$$ViewBinder<T extends ScenicCommentItemView> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is made before any lookup, so an overriding createUnbinder receives the
        // target while its fields are still unset.
        BindingUnbinder<T> unbinder = createUnbinder(target);
        // findRequiredView throws when source has no view with the id, and the message names the
        // field. castView throws when the view is not of the field's type. A layout missing any of
        // these ids therefore fails the whole bind instead of leaving a field null.
        target.avatarView = (AvatarView) finder.castView((View) finder.findRequiredView(source, R.id.avatarView, "field 'avatarView'"), R.id.avatarView, "field 'avatarView'");
        target.textView_time = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.textView_time, "field 'textView_time'"), R.id.textView_time, "field 'textView_time'");
        target.textview_name = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.textview_name, "field 'textview_name'"), R.id.textview_name, "field 'textview_name'");
        target.ratingbar_score = (AdaptiveRatingBar) finder.castView((View) finder.findRequiredView(source, R.id.ratingbar_score, "field 'ratingbar_score'"), R.id.ratingbar_score, "field 'ratingbar_score'");
        target.textview_costtime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.textview_costtime, "field 'textview_costtime'"), R.id.textview_costtime, "field 'textview_costtime'");
        // The field is named textview_content but the id is documentview_content. This line and
        // the @BindView on the field must change together if the id is renamed.
        target.textview_content = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.documentview_content, "field 'textview_content'"), R.id.documentview_content, "field 'textview_content'");
        target.flowlayout_tags = (FlowLayoutWithMore) finder.castView((View) finder.findRequiredView(source, R.id.flowlayout_tags, "field 'flowlayout_tags'"), R.id.flowlayout_tags, "field 'flowlayout_tags'");
        target.picgrouplayout_comment = (NinePicsGroupLayout) finder.castView((View) finder.findRequiredView(source, R.id.picgrouplayout_comment, "field 'picgrouplayout_comment'"), R.id.picgrouplayout_comment, "field 'picgrouplayout_comment'");
        target.layout_location = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_location, "field 'layout_location'"), R.id.layout_location, "field 'layout_location'");
        target.linearlayout_content = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linearlayout_content, "field 'linearlayout_content'"), R.id.linearlayout_content, "field 'linearlayout_content'");
        target.textView_location = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.textView_location, "field 'textView_location'"), R.id.textView_location, "field 'textView_location'");
        target.linear_comment_used = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linear_comment_used, "field 'linear_comment_used'"), R.id.linear_comment_used, "field 'linear_comment_used'");
        target.linearlayout_score = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linearlayout_score, "field 'linearlayout_score'"), R.id.linearlayout_score, "field 'linearlayout_score'");
        target.imageview_comment_used = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.imageview_comment_used, "field 'imageview_comment_used'"), R.id.imageview_comment_used, "field 'imageview_comment_used'");
        target.textview_comment_used = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.textview_comment_used, "field 'textview_comment_used'"), R.id.textview_comment_used, "field 'textview_comment_used'");
        target.image_comment_more = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.image_comment_more, "field 'image_comment_more'"), R.id.image_comment_more, "field 'image_comment_more'");
        // view_divider is declared as a plain View, so no cast step is needed, but the view is
        // still required.
        target.view_divider = (View) finder.findRequiredView(source, R.id.view_divider, "field 'view_divider'");
        // The returned Unbinder is the only handle for clearing these fields later. Dropping it
        // means they stay set for the life of the view.
        return unbinder;
    }

    /**
     * This is a hook for a subclass binder to return an Unbinder that also clears fields the
     * subclass adds.
     */
    protected BindingUnbinder<T> createUnbinder(T target) {
        return new BindingUnbinder<>(target);
    }

    /**
     * Holds the target only until unbind runs, so a retained Unbinder does not keep the view
     * reachable after that.
     */
    protected static class BindingUnbinder<T extends ScenicCommentItemView> implements Unbinder {
        private T target;

        protected BindingUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target means unbind has already run. This check makes a second call fail with
            // IllegalStateException instead of passing silently.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            unbind(target);
            // The reference is dropped after clearing, so the unbinder lets go of the view and the
            // guard above catches repeat calls.
            target = null;
        }

        /**
         * Clears exactly the seventeen fields that bind assigns. A field added to bind needs a
         * matching line here, or it keeps its view after unbind.
         */
        protected void unbind(T target) {
            target.avatarView = null;
            target.textView_time = null;
            target.textview_name = null;
            target.ratingbar_score = null;
            target.textview_costtime = null;
            target.textview_content = null;
            target.flowlayout_tags = null;
            target.picgrouplayout_comment = null;
            target.layout_location = null;
            target.linearlayout_content = null;
            target.textView_location = null;
            target.linear_comment_used = null;
            target.linearlayout_score = null;
            target.imageview_comment_used = null;
            target.textview_comment_used = null;
            target.image_comment_more = null;
            target.view_divider = null;
        }
    }
}
