/*
 * Lays out and animates a floating menu anchored at its bottom-right corner. Child 0 is always the
 * menu button, added in the constructor and again by addItems. Children 1 to verticalItemCount
 * stack upward above the button, and any later children line up leftward along the bottom.
 * onMeasure, onLayout, expand and collapse all walk the children in this order and rely on
 * verticalItemCount, which addItems sets. Tapping the button calls toggle, which flies the items
 * out from, or back onto, the button's position and flips isOpen.
 */
package com.drarinix.zhangtu.view;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.utils.DisplayUtil;

public class FloatPopMenu extends ViewGroup implements View.OnClickListener {
    /**
     * Set as soon as expand or collapse starts, not when the animation ends; resetItems clears it
     * without animating.
     */
    public boolean isOpen;
    private ImageView menuButton;

    /**
     * The number of children after the button that belong to the upward column; the remaining
     * children form the leftward row.
     */
    private int verticalItemCount = 0;
    private int itemSpacing;
    /**
     * Extra space added to both the measured width and height, taken from DisplayUtil.dpToPx with
     * 100.
     */
    private int edgeMargin;

    OnMenuItemClickListener menuItemClickListener;

    public interface OnMenuItemClickListener {
        void onItemClick(ImageView menuItem, int index, boolean isChecked);
    }

    public FloatPopMenu(Context context) {
        this(context, null);
    }

    public FloatPopMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatPopMenu(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The constructor always adds the menu button as child 0, so getChildAt(0) is present
        // here.
        View mb = getChildAt(0);
        measureChild(mb, widthMeasureSpec, heightMeasureSpec);
        int w = mb.getMeasuredWidth();
        int h = mb.getMeasuredHeight();
        int count = getChildCount();
        for (int i = 1; i < count; ++i) {
            if (i <= verticalItemCount) {//主菜单 向上
                View child = getChildAt(i);
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                h += (child.getMeasuredHeight() + itemSpacing);
            } else {//次菜单 向左边
                View child = getChildAt(i);
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                w += (child.getMeasuredWidth() + itemSpacing);
            }
        }

        // Example: a 48x48 button, two column items 40 high, one row item 40 wide and spacing 10
        // give h = 48 + 2 x 50 = 148 and w = 48 + 50 = 98, each before edgeMargin. Column item
        // widths and row item heights add nothing.
        h += edgeMargin;
        w += edgeMargin;
        setMeasuredDimension(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        int x = getWidth();
        int y = getHeight();
        int cy = y;
        // Starts at the button (i = 0), placing it flush with the bottom-right corner; each column
        // item sits above the previous one, right edges aligned. Example: with height 300, a
        // 48-high button and spacing 10, a 40-high first item gets bottom 242 and top 202.
        for (int i = 0; i <= verticalItemCount; ++i) {
            View child = getChildAt(i);
            child.layout(x - child.getMeasuredWidth(),
                    cy - child.getMeasuredHeight(),
                    x,
                    cy
            );
            cy -= (child.getMeasuredHeight() + itemSpacing);
        }

        // The row starts one itemSpacing left of the button and grows leftward, with each item
        // bottom-aligned with the button. The edgeMargin space is left over at the top and left.
        int cx = x - getChildAt(0).getMeasuredWidth() - itemSpacing;
        for (int i = verticalItemCount + 1; i < count; ++i) {
            View child = getChildAt(i);
            int ch = child.getMeasuredHeight();
            child.layout(cx - child.getMeasuredWidth(),
                    y - ch,
                    cx,
                    y);

            cx -= (child.getMeasuredWidth() + itemSpacing);
        }
    }

    private void initAttributes(AttributeSet attrs, int defStyle) {
        int spacing = 0;
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.FloatPopMenu, defStyle, 0);
            // Attribute 0 of R.styleable.FloatPopMenu is the spacing in dp; without attributes or
            // that value the spacing is 0.
            spacing = a.getInteger(0, 0);
            a.recycle();
        }

        // Adding the button here makes sure child 0 exists before the first measure.
        addMenuButton();
        itemSpacing = (int) DisplayUtil.dpToPx(getContext(), spacing);
        edgeMargin = (int) DisplayUtil.dpToPx(getContext(), 100);
    }

    public void addItems(int[] ua, int[] la) {
        // Removing all views also drops the old button, so a fresh button is added as child 0
        // before any item.
        resetItems();
        addMenuButton();
        int ucount = (ua == null) ? 0 : ua.length;
        int lcount = (la == null) ? 0 : la.length;
        // With both arrays null only the new button remains, and verticalItemCount stays 0.
        if(ua == null && la == null)
            return;
        for (int i = 0; i < ucount; ++i) {
            ImageView ib = new ImageView(getContext());
            ib.setBackgroundResource(ua[i]);
            // Items start INVISIBLE and are shown by expand. The index i counts within each array,
            // so both groups start at 0.
            ib.setVisibility(View.INVISIBLE);
            ib.setOnClickListener(new MenuCheckedClickListener(this, ib, i));
            addView(ib);
        }
        // Set after the column items and before the row items are added, matching the child order
        // that measuring, layout and the animations expect.
        verticalItemCount = ucount;

        for (int i = 0; i < lcount; ++i) {
            ImageView ib = new ImageView(getContext());
            ib.setBackgroundResource(la[i]);
            ib.setVisibility(View.INVISIBLE);
            ib.setOnClickListener(new MenuUncheckedClickListener(this, ib, i));
            addView(ib);
        }
    }

    private void addMenuButton() {
        menuButton = new ImageView(getContext());
        menuButton.setBackgroundResource(R.drawable.trip_record_add_bk);
        menuButton.setImageResource(R.drawable.trip_record_add);
        menuButton.setOnClickListener(this);
        addView(menuButton);
    }

    private void resetItems() {
        removeAllViews();
        isOpen = false;
        verticalItemCount = 0;
    }

    public void expand() {
        int count = getChildCount();
        // With only the button present (count 1), nothing animates and isOpen is left unchanged.
        if (count > 1) {
            for (int i = 0; i < count; ++i) {
                View child = getChildAt(i);
                if (child == menuButton) {
                    rotateButtonForward();
                    continue;
                }

                child.setVisibility(View.VISIBLE);
                ObjectAnimator animator;
                PropertyValuesHolder start;
                PropertyValuesHolder end;
                if (i <= verticalItemCount) {
                    // The start offset is the button's top minus the item's top from the last
                    // layout, so the item starts over the button and travels to its place. The
                    // menu must have been laid out before expand runs.
                    int y = menuButton.getTop() - child.getTop();
                    start = PropertyValuesHolder.ofFloat("rotation", 360, 0);
                    end = PropertyValuesHolder.ofFloat("translationY", y, 0);
                    animator = ObjectAnimator.ofPropertyValuesHolder(child, start, end);
                } else {
                    int x = menuButton.getLeft() - child.getLeft();
                    start = PropertyValuesHolder.ofFloat("rotation", 360, 0);
                    end = PropertyValuesHolder.ofFloat("translationX", x, 0);
                    animator = ObjectAnimator.ofPropertyValuesHolder(child, start, end);
                }

                // OvershootInterpolator lets items pass their place slightly before settling;
                // every menu animation runs for 600 ms.
                animator.setInterpolator(new OvershootInterpolator());
                animator.setDuration(600);
                animator.start();
            }
            isOpen = true;
        }
    }

    public void collapse() {
        int count = getChildCount();
        if (count > 1) {
            for (int i = 0; i < count; ++i) {
                View child = getChildAt(i);
                if (child == menuButton) {
                    rotateButtonBackward();
                    continue;
                }

                ObjectAnimator animator;
                PropertyValuesHolder start;
                PropertyValuesHolder end;
                if (i <= verticalItemCount) {
                    // The same offsets as expand in reverse: each item travels from its place back
                    // onto the button while spinning a full turn.
                    int y = menuButton.getTop() - child.getTop();
                    start = PropertyValuesHolder.ofFloat("rotation", 0, 360);
                    end = PropertyValuesHolder.ofFloat("translationY", 0, y);
                    animator = ObjectAnimator.ofPropertyValuesHolder(child, start, end);
                } else {
                    int x = menuButton.getLeft() - child.getLeft();
                    start = PropertyValuesHolder.ofFloat("rotation", 0, 360);
                    end = PropertyValuesHolder.ofFloat("translationX", 0, x);
                    animator = ObjectAnimator.ofPropertyValuesHolder(child, start, end);
                }

                animator.setInterpolator(new AnticipateInterpolator());
                animator.setDuration(600);
                animator.start();
                animator.addListener(new MenuHideAnimatorListener(this, child));
            }
            isOpen = false;
        }
    }

    private void rotateButtonForward() {
        // 405 degrees is a full turn plus 45, so the open button rests at 45 degrees;
        // rotateButtonBackward turns it from 405 back to 0.
        PropertyValuesHolder start = PropertyValuesHolder.ofFloat("rotation", 0, 405);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(menuButton, start);
        animator.setInterpolator(new OvershootInterpolator());
        animator.setDuration(600);
        animator.start();
    }

    private void rotateButtonBackward() {
        PropertyValuesHolder start = PropertyValuesHolder.ofFloat("rotation", 405, 0);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(menuButton, start);
        animator.setInterpolator(new AnticipateInterpolator());
        animator.setDuration(600);
        animator.start();
    }

    public void toggle() {
        if (isOpen) {
            collapse();
        } else {
            expand();
        }
    }

    public void playPulseAnimation() {
        // scaleX and scaleY move in opposite directions over seven keyframes, for example 0.85
        // wide while 1.15 tall, and both end at 1.
        PropertyValuesHolder zeroBig = PropertyValuesHolder.ofFloat("scaleX", 1, 0.85f, 1, 1.1f, 1, 0.95f, 1);
        PropertyValuesHolder zeroSmall = PropertyValuesHolder.ofFloat("scaleY", 1, 1.15f, 1, 0.9f, 1, 1.05f, 1);
        ObjectAnimator animatorSet = ObjectAnimator.ofPropertyValuesHolder(menuButton, zeroBig, zeroSmall);
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.setDuration(600);
        animatorSet.start();
    }

    @Override
    public void onClick(View v) {
        // Only the menu button toggles; the items have their own click listeners from addItems.
        if (v == menuButton)
            toggle();
    }

    public void setOnMenuItemClick(OnMenuItemClickListener listener) {
        menuItemClickListener = listener;
    }
}
