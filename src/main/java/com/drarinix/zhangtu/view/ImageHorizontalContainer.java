/*
 * Shows one square image tile per DraweeInfo in a single row. setDrawees inflates the tiles.
 * onMeasure measures each tile as a square as tall as the content area and counts how many fit
 * with spacing. When some don't fit, it turns the last fitting tile into a count tile and removes
 * the rest. onLayout then places the remaining tiles at the first tile's size, with either the
 * fixed spacing or a gap stretched to fill the width.
 */
package com.drarinix.zhangtu.view;

import android.content.Context;
import android.net.Uri;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.DraweeInfo;
import com.drarinix.zhangtu.utils.DisplayUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 横向展示图片
 */
public class ImageHorizontalContainer extends ViewGroup {
    private float spacing;        //间距
    private boolean spreadEvenly; //如果需要填满平铺空间，将控件平铺填满水平空间。
    private List<DraweeInfo> drawees;
    /**
     * Number of tiles that fit in the last onMeasure pass; onLayout uses it to compute the
     * stretched gap.
     */
    private int visibleCount;

    public ImageHorizontalContainer(Context context) {
        this(context, null);
    }

    public ImageHorizontalContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageHorizontalContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initAttributes(attrs, defStyleAttr);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        final int availableWidth = getMeasuredWidth() - getPaddingRight() - getPaddingLeft();
        final View element = getChildAt(0);
        if (element != null) {
            int eleWidth = element.getMeasuredWidth();
            int eleHeight = element.getMeasuredHeight();
            int start, childCount = getChildCount();
            // A single tile gets no gap; with spreadEvenly, the leftover width is split over
            // visibleCount - 1 gaps. Example: 300 px available and three 80 px tiles give (300 -
            // 240) / 2 = 30, so tiles start at 0, 110 and 220 after the left padding.
            float d = (visibleCount == 1 ? 0 : spreadEvenly ? (availableWidth - visibleCount * eleWidth) / (float) (visibleCount - 1) : spacing);

            for (int i = 0; i < childCount; i++) {
                View child = getChildAt(i);
                // Every tile takes the first tile's size.
                start = (int) (i * (eleWidth + d) + getPaddingLeft());
                child.layout(start, getPaddingTop(), start + eleWidth, getPaddingTop() + eleHeight);
            }
        }

    }


    private void initAttributes(AttributeSet attrs, int defStyleAttr) {
        final int defuptcount = 8;

        final TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ImageHorizontalContainer, defStyleAttr, 0);
        // Attribute index 1 is the spacing in dp, default 8; index 0 is the spreadEvenly flag,
        // default false.
        int spacingValue = a.getInt(1, defuptcount);
        spacing = DisplayUtil.dpToPx(getContext(), spacingValue);
        spreadEvenly = a.getBoolean(0, false);

        a.recycle();
    }

    public void setDrawees(List<DraweeInfo> datas) {
        // Null or empty input keeps the current tiles.
        if (datas == null || datas.isEmpty()) return;
        removeAllViews();

        drawees = datas;

        for (DraweeInfo u : drawees) {
            FrameLayout view = (FrameLayout) LayoutInflater.from(getContext()).inflate(R.layout.item_simple_draweeview, this, false);
            SimpleDraweeView sd = (SimpleDraweeView) view.findViewById(R.id.draweeview);
            // A null uri leaves the drawee without an image; the dot's visibility follows hasDot.
            if (u.uri != null) {
                sd.setImageURI(u.uri);
            }
            view.findViewById(R.id.img_dot).setVisibility(u.hasDot ? VISIBLE : GONE);
            addView(view);

        }
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int maxHeight = MeasureSpec.getSize(heightMeasureSpec);
        final int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
        final int availableHeight = maxHeight - getPaddingTop() - getPaddingBottom();
        final int availableWidth = maxWidth - getPaddingLeft() - getPaddingRight();

        View child;
        int i = 0, n = getChildCount(), tw = 0;
        for (; i < n; i++) {
            child = getChildAt(i);
            // Both dimensions use the available height, so each tile is a square as tall as the
            // content area.
            child.measure(MeasureSpec.makeMeasureSpec(availableHeight, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(availableHeight, MeasureSpec.EXACTLY));
            tw += child.getMeasuredWidth() + spacing;
            // A tile that overflows is not counted. Example: 300 px available, 80 px tiles and 16
            // px spacing give running totals 96, 192, 288 and 384, so the loop stops at i = 3 and
            // three tiles stay visible.
            if (tw > availableWidth) {
                break;
            }
        }
        visibleCount = i;

        // The last visible tile becomes a count tile: txt_num shows the full item count, the dot
        // is hidden and the image is cleared. With five items, the third tile shows 5.
        if (i > 0 && i < n) {//显示更多
            child = getChildAt(i - 1);
            TextView tv_more = (TextView) child.findViewById(R.id.txt_num);
            tv_more.setVisibility(VISIBLE);
            tv_more.setText(String.valueOf(drawees.size()));
            child.findViewById(R.id.img_dot).setVisibility(GONE);
            SimpleDraweeView sdv = (SimpleDraweeView) child.findViewById(R.id.draweeview);
            sdv.setImageURI((Uri) null);
        }
        //移除放不下的View，移除后后面的View会前移到位置i
        for (; i < n; n--) {
            // Removing index i shifts later children down, so the index stays at i while n counts
            // down to it.
            removeView(getChildAt(i));
        }
    }

}
