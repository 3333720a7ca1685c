/*
 * Arranges children left to right and wraps them into rows, each row as tall as the tallest child
 * in it, margins included. onMeasure sizes the layout from the widest row and the sum of the row
 * heights. onLayout then regroups the children into lines and lineHeights using the laid-out
 * width, and places each row below the previous one. Both passes cast child params to
 * MarginLayoutParams, which generateLayoutParams supplies for children inflated from XML.
 */
package com.drarinix.zhangtu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 流列表布局
 */
public class FlowLayout extends ViewGroup {

    /**
     * 按行存储所有的View
     */
    private List<List<View>> lines = new ArrayList<>();
    /**
     * 记录每一行的最大高度
     */
    private List<Integer> lineHeights = new ArrayList<Integer>();

    public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context) {
        this(context, null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int width = 0, height = 0;
        int lineWidth = 0, lineHeight = 0;
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            measureChild(childView, widthMeasureSpec, heightMeasureSpec);
            ViewGroup.MarginLayoutParams lp = (MarginLayoutParams) childView.getLayoutParams();
            // Sizes include margins, so wrapping and the totals count the whole space a child
            // takes, not just its measured bounds.
            int subWidth = childView.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            // A child wider than the available width still wraps when the current row is empty;
            // this adds a row of height 0, which leaves the totals unchanged.
            int subHeight = childView.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;

            //换到新行
            if (lineWidth + subWidth > widthSize - getPaddingLeft() - getPaddingRight()) {
                //记录最大行宽度
                width = Math.max(width, lineWidth);
                //把原来行高度相加
                height += lineHeight;
                //新行从当前View开始
                lineWidth = subWidth;
                // The new row starts with only this child. Example with 200 px available: children
                // 80, 80 and 60 wide (margins included) and 30, 40 and 20 tall fill a first row
                // 160 wide and 40 tall. The 60 one wraps because 220 > 200, which records width
                // 160 and height 40 before the new row starts at 60 by 20.
                lineHeight = subHeight;

            } else {//不换行
                lineHeight = Math.max(lineHeight, subHeight);
                lineWidth += subWidth;

            }
            // The last child closes its row, which gives width 160 and height 60 in the example;
            // with no children both stay 0.
            if (i == childCount - 1) {
                width = Math.max(lineWidth, width);
                height = height + lineHeight;
            }

        }
        // EXACTLY takes the parent's size; AT_MOST and UNSPECIFIED both report content plus
        // padding, with no clamp to the spec size.
        setMeasuredDimension(widMode == MeasureSpec.EXACTLY ? widthSize : getPaddingLeft() + width + getPaddingRight(),
                heightMode == MeasureSpec.EXACTLY ? heightSize : getPaddingBottom() + height + getPaddingTop());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Clearing first stops rows from an earlier layout pass from being placed again.
        lines.clear();
        lineHeights.clear();

        // Rows are rebuilt from the actual width, not the measure spec, so they match the wrapping
        // in onMeasure only when the two widths agree.
        int width = getWidth();

        int lineWidth = 0;
        int lineHeight = 0;

        List<View> lineViews = new ArrayList<>();
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            //如果已经需要换行
            if (childWidth + lineWidth + lp.leftMargin + lp.rightMargin > width - getPaddingLeft() - getPaddingRight()) {
                //记录这一行上所有的View以及最大高度
                lineHeights.add(lineHeight);
                lines.add(lineViews);
                //重置行宽
                lineWidth = 0;
                // Only the height gets margins here; the width restarts at 0 and the child's full
                // margin width is added below.
                lineHeight = childHeight + lp.topMargin + lp.bottomMargin;
                //重置View的集合
                lineViews = new ArrayList<>();
            }
            lineWidth += childWidth + lp.leftMargin + lp.rightMargin;
            lineHeight = Math.max(lineHeight, childHeight + lp.topMargin + lp.bottomMargin);
            lineViews.add(child);
        }
        //处理最后一行
        lineHeights.add(lineHeight);
        lines.add(lineViews);

        int left = getPaddingLeft();
        int top = getPaddingTop();

        int lineNums = lines.size();
        for (int i = 0; i < lineNums; i++) {
            //每一行的所有View
            lineViews = lines.get(i);
            lineHeight = lineHeights.get(i);

            for (int j = 0; j < lineViews.size(); j++) {
                View child = lineViews.get(j);
                // GONE children were still counted in the row widths above, but they are not
                // positioned here and do not push later siblings to the right.
                if (child.getVisibility() == GONE) {
                    continue;
                }

                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();

                int lc = left + lp.leftMargin;
                int tc = top + lp.topMargin;
                int rc = lc + child.getMeasuredWidth();
                int bc = tc + child.getMeasuredHeight();

                // Children are top-aligned in their row; a shorter child leaves the rest of the
                // row height empty below it.
                child.layout(lc, tc, rc, bc);
                left += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            }
            left = getPaddingLeft();
            // Rows stack by their stored height, so the next row's top is this row's top plus its
            // tallest margin box.
            top += lineHeight;
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }
}
