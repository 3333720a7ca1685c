/*
 * Lays tags out in rows from left to right with 8dp horizontal and 12dp vertical gaps, wrapping to
 * a new row and stopping after maxLines rows. When a child doesn't fit what is left of a row,
 * later children are scanned and the first one that fits goes there, its index kept in inserts so
 * its own turn is skipped. onMeasure and onLayout run the same pass: measure derives the height,
 * and layout positions the children and counts in displayNum how many were placed.
 * getAllSelectedTags returns the entries of the tags list marked selected.
 */
package com.drarinix.zhangtu.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.publish.taglist.Tag;
import com.drarinix.zhangtu.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class TagsLayout extends ViewGroup {
	private static final String TAG = TagsLayout.class.getSimpleName();
	
	private List<Tag> tags;
	private int displayNum;

	/**
	 * 最多可显示行数
	 */
	private int maxLines;
	private int maxItemsPerRow;

	public OnTagSelectedListener onTagSelectedListener;

	public interface OnTagSelectedListener{

	}

	public TagsLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		readAttributes(attrs, 0);
	}

	public TagsLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		readAttributes(attrs, defStyle);
	}

	private void readAttributes(AttributeSet attrs, int defStyle) {
		TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.TagsLayout,
				defStyle, 0);
		// Styleable index 0 gives maxLines, unlimited by default; index 2 gives maxItemsPerRow, 3
		// by default.
		maxLines = a.getInteger(0, Integer.MAX_VALUE);
		maxItemsPerRow = a.getInteger(2, 3);
		a.recycle();
	}

	public List<Tag> getAllSelectedTags(){
		// Null when no tag list exists, otherwise a new list that may be empty.
		List<Tag> selectedTags = null;
		if(tags == null){
			return selectedTags;
		}else{
			selectedTags = new ArrayList<Tag>();
			for(Tag tag : tags){
				if(tag.isSelected){
					selectedTags.add(tag);
				}
			}
			return selectedTags;
		}
	}

	public void setOnTagSelectedListener(OnTagSelectedListener onTagSelectedListener){
		this.onTagSelectedListener = onTagSelectedListener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Right limit for tags: the spec's width less the right padding.
		int widthSize = MeasureSpec.getSize(widthMeasureSpec) - getPaddingRight();

		int childCount = getChildCount();
		int heightSize = 0;
		if (childCount == 0) {
			heightSize = 0;
		} else {
			int tagHeight = 0;

			float spaceVer = DisplayUtil.dpToPx(getContext(), 12);
			float spaceHor = DisplayUtil.dpToPx(getContext(), 8);

			int startX = getPaddingLeft();
			int startY = getPaddingTop();

			int lineCount = 1;
            SparseIntArray inserts = new SparseIntArray();

            loop:
			for (int i = 0; i < childCount; ++i) {
				View child = getChildAt(i);
				// Each child is measured before the skip check, including backfilled ones reached
				// again.
				measureChild(child, widthMeasureSpec, heightMeasureSpec);
                // A nonzero entry marks a child already placed by backfilling; j always starts
                // above 0, so the stored index is never 0.
                if(inserts.get(i) != 0){
                    continue;
                }

				int tagWidth = child.getMeasuredWidth();
				tagHeight = child.getMeasuredHeight();
                // The gap is counted before each tag, the first in a row too: at startX 200 with a
                // 16px gap, a 90px tag overflows a 300px limit.
                boolean overflow = startX + spaceHor + tagWidth > widthSize;
                if(overflow){
                	// 向后查找能放进本行剩余空间的标签
                	int j = i + 1;
					for(; j < childCount; ++j){
                        if(inserts.get(j) != 0){
                            continue;
                        }
						View candidate = getChildAt(j);
						measureChild(candidate, widthMeasureSpec, heightMeasureSpec);
                        boolean sufficientSpace = startX + spaceHor + candidate.getMeasuredWidth() <= widthSize;
						if(sufficientSpace){
                            tagWidth = candidate.getMeasuredWidth();
                            tagHeight = candidate.getMeasuredHeight();
                            inserts.append(j, j);
                            break;
                        }
                    }

					// If no later child fits, a new row starts at the left padding, moved down by
					// the last tag's height plus the gap, and the current tag goes there. If one
					// fits, it is placed now and i-- retries the current tag after it.
					if (j >= childCount) {
						lineCount++;
						if (lineCount > maxLines) {
							// Rows past maxLines end the pass, and the remaining children add
							// nothing to the height.
							break loop;
						}
						startX = getPaddingLeft();
						startY += tagHeight + spaceVer;
					} else {
						// 当前标签留到下一轮重新排列
						i--;
					}
                }

				startX += tagWidth + spaceHor;
			}

			// Height is the last row's top plus the last measured tag's height and the bottom
			// padding.
			heightSize = tagHeight + startY + getPaddingBottom() - 0;
		}

		setMeasuredDimension(widthMeasureSpec,
				MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int count = getChildCount();

		// Same right limit as in onMeasure, taken from the measured width.
		int widthSize = getMeasuredWidth() - getPaddingRight();

		int startX = getPaddingLeft();
		int startY = getPaddingTop();

		float spaceVer = DisplayUtil.dpToPx(getContext(), 12);
		float spaceHor = DisplayUtil.dpToPx(getContext(), 8);
		
		// Reset each pass; counts the children laid out.
		displayNum = 0;
		
		int lineCount = 1;

        int tagWidth, tagHeight;
        SparseIntArray inserts = new SparseIntArray();
		loop:
        for (int i = 0; i < count; ++i) {
            if(inserts.get(i) != 0){
                continue;
            }
			View child = getChildAt(i);
			tagWidth = child.getMeasuredWidth();
			tagHeight = child.getMeasuredHeight();

            boolean overflow = startX + spaceHor + tagWidth > widthSize;
            if(overflow){
            	// 向后查找能放进本行剩余空间的标签
            	int j = i + 1;
                for(; j < count; ++j){
                    if(inserts.get(j) != 0){
                        continue;
                    }
                    View candidate = getChildAt(j);
                    boolean sufficientSpace = startX + spaceHor + candidate.getMeasuredWidth() <= widthSize;
                    if(sufficientSpace){
                        tagWidth = candidate.getMeasuredWidth();
                        tagHeight = candidate.getMeasuredHeight();
                        inserts.append(j, j);
                        // The backfilled candidate is laid out in this slot instead of the current
                        // child.
                        child = candidate;
                        break;
                    }
                }

				if(j >= count){
					lineCount++;

					if(lineCount > maxLines){
						// Children after the last allowed row are neither laid out nor counted.
						break loop;
					}

					startX = getPaddingLeft();
					startY += tagHeight + spaceVer;
				} else {
					// 当前标签留到下一轮重新排列
					i--;
				}
            }

			displayNum++;

            child.layout(startX, startY, startX + tagWidth, startY + tagHeight);

			startX += tagWidth + spaceHor;
		}
		
	}
	
	/**
	 * Number of children placed by the last layout pass; 0 before the first pass.
	 */
	public int getDisplayNum(){
		return displayNum;
	}
	
}
