/*
 * A card for AppContext.currentScenic: its image, its name, and an action label that depends on
 * whether guiding is allowed. Taps open the detail screen or the guide list, or dismiss the card.
 * animateIn and animateOut grow the content from, or shrink it into, the bounds of an anchor view.
 * captureInitialBounds must run first, after layout, because the animations divide the anchor's
 * size by the content's size. ButterKnife binds the fields during construction.
 */
package com.drarinix.zhangtu.view.map;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.activity.ScenicDetailActivity;
import com.drarinix.zhangtu.activity.ScenicPoiListActivity;
import com.drarinix.zhangtu.utils.ImageUtils2;
import com.facebook.drawee.view.SimpleDraweeView;

public class CurrentScenicView extends LinearLayout implements View.OnClickListener {

    @BindView(R.id.layout_root)
    LinearLayout layout_root;
    @BindView(R.id.layout_content)
    LinearLayout layout_content;
    @BindView(R.id.draweeview_bk)
    SimpleDraweeView draweeview_bk;
    @BindView(R.id.textView_open)
    TextView textView_open;
    @BindView(R.id.textView_name)
    TextView textView_name;


    private Context context;
    /**
     * The anchor view's size and window position, recorded by captureInitialBounds.
     */
    private int initialWidth;
    private int initialHeight;
    private int initialX;
    private int initialY;

    /**
     * The content panel's window position and size, the other end of each animation.
     */
    private int contentX;
    private int contentY;
    private int contentWidth;

    private int contentHeight;

    public void setOnShowOrDismissListener(OnShowOrDismissListener l1) {
        this.listener = l1;
    }

    OnShowOrDismissListener listener;

    public CurrentScenicView(Context context) {
        this(context, null);
    }

    public CurrentScenicView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CurrentScenicView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    private void initViews() {
        // inflate with this as root returns this, so the bind fills this view's fields.
        View view = View.inflate(context, R.layout.view_current_scenic, this);
        ButterKnife.bind(view);
        draweeview_bk.setHierarchy(ImageUtils2.buildHierarchy(10.0F, 10.0F, 0.0F, 0.0F));
    }

    @OnClick
    @Override
    public void onClick(View v) {
        // A root tap always dismisses. Every other tap reads currentScenic, so those are ignored
        // while it is null.
        if (AppContext.currentScenic == null && v.getId() != R.id.layout_root) return;
        switch (v.getId()) {
            case R.id.layout_root:
                animateOut();
                break;
            case R.id.draweeview_bk:
                ScenicDetailActivity.luanch(context, AppBeanConverter.toAppScenic(AppContext.currentScenic));
                break;
            case R.id.textView_open:
                // Only an allowNav of exactly "0" opens the details. Any other value, including
                // null, starts the guide.
                if( TextUtils.equals(AppContext.currentScenic.allowNav,"0")){
                    ScenicDetailActivity.luanch(context,AppBeanConverter.toAppScenic(AppContext.currentScenic));
                }else {
                    //开始导游
                    ScenicPoiListActivity.launch(context, AppBeanConverter.toAppScenic(AppContext.currentScenic),true);
                }
                break;
        }
    }

    /**
     * With no current scenic nothing changes, and the previous content stays shown.
     */
    public void refresh() {
        if (AppContext.currentScenic != null) {
            ImageUtils2.loadImage(draweeview_bk, Uri.parse(AppContext.currentScenic.scenicImg));
            textView_name.setText(AppContext.currentScenic.scenicName);
            if( TextUtils.equals(AppContext.currentScenic.allowNav,"0")){
                textView_open.setText("显示详情");

            }else {
                textView_open.setText("开始导游");
            }
        }
    }


    public void captureInitialBounds(View anchorView) {
        // A position is recorded only while either coordinate is still zero, so the first non-zero
        // position sticks. The sizes, by contrast, are re-read on every call.
        if (initialX == 0 || initialY == 0) {
            int[] coords = new int[2];
            anchorView.getLocationInWindow(coords);

            initialX = coords[0];
            initialY = coords[1];
        }

        if (contentX == 0 || contentY == 0) {
            int[] coords = new int[2];
            layout_content.getLocationInWindow(coords);
            contentX = coords[0];
            contentY = coords[1];
        }

        initialWidth = anchorView.getWidth();
        initialHeight = anchorView.getHeight();
        contentWidth = layout_content.getWidth();
        contentHeight = layout_content.getHeight();
    }


    public void animateIn() {
        layout_content.clearAnimation();
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(300L);
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.addListener(new ShowAnimatorListener(this));
        // Starts with the content's bottom-left corner on the anchor's bottom-left. The pivot is
        // the content's bottom-left, so scaling keeps that corner fixed. For example, with an
        // anchor at (20,800) sized 100x50 and content at (0,400) sized 400x300, translationX
        // starts at 20 and translationY at 850-700=150. scaleX starts at 0.25 and scaleY at about
        // 0.167.
        animatorSet.playTogether(ObjectAnimator.ofFloat(layout_content, "translationX", new float[]{initialX - contentX, 0.0F}),
                ObjectAnimator.ofFloat(layout_content, "translationY", new float[]{initialY + initialHeight - (contentY + contentHeight), 0.0F}),
                ObjectAnimator.ofFloat(layout_content, "scaleX", new float[]{(float) initialWidth / contentWidth, 1.0F}),
                ObjectAnimator.ofFloat(layout_content, "scaleY", new float[]{(float) initialHeight / contentHeight, 1.0F}),
                ObjectAnimator.ofFloat(layout_content, "pivotX", new float[]{0.0F}),
                ObjectAnimator.ofFloat(layout_content, "pivotY", new float[]{layout_content.getHeight()}),
                ObjectAnimator.ofFloat(layout_content, "alpha", new float[]{0.3F, 1.0F}));
        animatorSet.start();
    }

    public void animateOut() {
        layout_content.clearAnimation();
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(300L);
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.addListener(new DismissAnimatorListener(this));

        // The reverse of animateIn, ending at the anchor's bounds with alpha 0.3.
        animatorSet.playTogether(ObjectAnimator.ofFloat(layout_content, "translationX", new float[]{0.0F, initialX - contentX}),
                ObjectAnimator.ofFloat(layout_content, "translationY", new float[]{0.0F, initialY + initialHeight - (contentY + contentHeight)}),
                ObjectAnimator.ofFloat(layout_content, "scaleX", new float[]{1.0F, (float) initialWidth / contentWidth}),
                ObjectAnimator.ofFloat(layout_content, "scaleY", new float[]{1.0F, (float) initialHeight / contentHeight}),
                ObjectAnimator.ofFloat(layout_content, "pivotX", new float[]{0.0F}),
                ObjectAnimator.ofFloat(layout_content, "pivotY", new float[]{layout_content.getHeight()}),
                ObjectAnimator.ofFloat(layout_content, "alpha", new float[]{1.0F, 0.3F}));
        animatorSet.start();
    }


    public interface OnShowOrDismissListener {
        void onShow();

        void onDismiss();
    }
}
