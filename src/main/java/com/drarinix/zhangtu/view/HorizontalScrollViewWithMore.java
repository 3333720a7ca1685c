/*
 * Horizontal scroll view that draws a fade-mask bitmap over its right edge while more content lies
 * to the right. Each constructor loads the bitmap once. dispatchDraw paints the mask after the
 * children, so it lies on top of them.
 */
package com.drarinix.zhangtu.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

import com.drarinix.zhangtu.R;

public class HorizontalScrollViewWithMore extends HorizontalScrollView {

    private BitmapDrawable moreTagView;
    private Rect bounds = new Rect();

    public HorizontalScrollViewWithMore(Context context) {
        super(context);

        initMoreTagView();
    }

    public HorizontalScrollViewWithMore(Context context, AttributeSet attrs) {
        super(context, attrs);

        initMoreTagView();
    }

    public HorizontalScrollViewWithMore(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initMoreTagView();
    }

    private void initMoreTagView() {
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_fade_mask);
        moreTagView = new BitmapDrawable(bitmap);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // The canvas here is already shifted by the scroll offset, so adding scrollX pins the mask
        // to the visible right edge.
        int scrollX = getScrollX();

        bounds.setEmpty();
        bounds.top = 0;
        bounds.bottom = getMeasuredHeight();

        // draw the fade mask at the right edge while more content can be scrolled to
        if (getMeasuredWidth() + scrollX < computeHorizontalScrollRange()) {
            // With width 300, scrollX 100 and a 40 px wide mask, left is 362 and right is 402,
            // which is 262 to 302 on screen, 2 px past the right edge.
            bounds.left = getMeasuredWidth() + scrollX - moreTagView.getIntrinsicWidth() + 2;
            bounds.right = scrollX + getMeasuredWidth() + 2;
            moreTagView.setBounds(bounds);
            moreTagView.draw(canvas);
        }
    }
}
