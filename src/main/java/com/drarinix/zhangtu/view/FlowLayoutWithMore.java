/*
 * Builds one TextView per tag from a list and, optionally, a "more" TextView as the last child. It
 * lays the tags out in wrapping rows with 8 dp horizontal and 12 dp vertical gaps, up to maxLines
 * rows. onMeasure and onLayout run the same packing: when a tag does not fit the rest of a row,
 * later tags are scanned for one that does. That tag is placed into the gap and recorded in a
 * SparseIntArray, so the main loop skips it. onMeasure uses the packing to get the height and
 * onLayout to get positions; when rows run past maxLines, the more view takes the end of the last
 * allowed row.
 */
package com.drarinix.zhangtu.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.bean.RecordTag;
import com.drarinix.zhangtu.utils.DisplayUtil;

import java.util.List;

/**
 * 能添加more按钮的flowlayout
 */
public class FlowLayoutWithMore extends ViewGroup {
    private static final String TAG = FlowLayoutWithMore.class.getSimpleName();
    /**
     * The list last passed to setTagsWithLayout, including items that got no view.
     */
    private List<?> tags;
    /**
     * Layout used to inflate both the tags and the more view; 0 is replaced by the default
     * hot-theme tag layout on first inflation, and that value is then kept.
     */
    private int layoutRes;
    /**
     * Read only when a tap happens, so a listener set after setTags still receives clicks.
     */
    OnTagClickListener onTagClickListener;
    //最大能显示的行数
    private int maxLines;
    //是否显示more
    private boolean showMore;
    //垂直、水平方向上的间距
    private float verticalSpacing;
    private float horizontalSpacing;

    public FlowLayoutWithMore(Context context) {
        super(context);
        initAttributes(null, 0);
    }

    public FlowLayoutWithMore(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs, 0);
    }

    public FlowLayoutWithMore(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(attrs, defStyle);
    }

    private void initAttributes(AttributeSet attrs, int defStyle) {
        // Index 0 is the row limit, defaulting to Integer.MAX_VALUE so rows are unlimited; index 1
        // is the more flag, defaulting to true.
        final TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.TagsLayout, defStyle, 0);
        maxLines = a.getInteger(0, Integer.MAX_VALUE);
        showMore = a.getBoolean(1, true);
        a.recycle();
        // Both spacings are fixed in dp and are not read from attributes.
        verticalSpacing = DisplayUtil.dpToPx(getContext(), 12.0F);
        horizontalSpacing = DisplayUtil.dpToPx(getContext(), 8.0F);
    }


    public void setTags(List<?> tags) {
        setTagsWithLayout(tags, 0);
    }

    /**
     * @param layout 不同主题的标签布局
     */
    public void setTagsWithLayout(List<?> tags, int layout) {
        // A null or empty list returns without clearing, so the tags already shown stay.
        if (tags == null || tags.isEmpty()) {
            return;
        }

        layoutRes = layout;
        // Old views are removed before new ones are added, so child order follows tag order. When
        // showMore is set, the more view is the last child, which both layout passes rely on.
        removeAllViews();
        this.tags = tags;
        for (Object item : tags) {
            // Null items and items whose toString is empty get no view, but they stay in tags.
            if (item != null && !TextUtils.isEmpty(item.toString())) {
                addTagView(item);
            }
        }
        if (showMore) {
            addMoreView();
        }

    }

    private void addTagView(Object item) {
        if (layoutRes == 0) {//默认的热门标签布局
            layoutRes = R.layout.item_hot_theme_tag;
        }

        TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(layoutRes, this, false);
        // A RecordTag shows tag_name, stores tag_id as the view tag and starts selected when
        // isSelect is set; any other item shows its toString and stores itself as the view tag.
        if (item instanceof RecordTag) {
            RecordTag tag = (RecordTag) item;
            tv.setText(tag.tag_name);
            tv.setTag(tag.tag_id);
            if (tag.isSelect) {
                tv.setSelected(true);
            }
            tv.setOnClickListener(new TagClickListener(tag, item));
        } else {
            tv.setText(item.toString());
            tv.setTag(item);
            tv.setOnClickListener(new ObjectClickListener(item));
        }
        addView(tv);
    }

    private void addMoreView() {
        if (layoutRes == 0) {//默认的热门标签布局
            layoutRes = R.layout.item_hot_theme_tag;
        }
        TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(layoutRes, this, false);
        // The more view uses the tag layout but its own text and color, and its tap goes to the
        // package-level TextClickListener built with this layout.
        tv.setText(getResources().getText(R.string.more));
        tv.setTextColor(getResources().getColor(R.color.color_bk_282828));
        tv.setOnClickListener(new com.drarinix.zhangtu.view.TextClickListener(this, tv));
        addView(tv);
    }


    /**
     * Reports the tapped view with the RecordTag's tag_id and the original item.
     */
    private class TagClickListener implements OnClickListener {
        RecordTag mTag;
        Object mObj;

        public TagClickListener(RecordTag tag, Object obj) {
            mTag = tag;
            mObj = obj;
        }

        @Override
        public void onClick(View p1) {
            if (onTagClickListener != null) {
                onTagClickListener.onTagClick(p1, mTag.tag_id, mObj);
            }
        }
    }

    /**
     * Reports items that are not RecordTag with the fixed id "0" and the item itself.
     */
    private class ObjectClickListener implements OnClickListener {
        Object obj;

        public ObjectClickListener(Object obj) {
            this.obj = obj;
        }

        @Override
        public void onClick(View p1) {
            if (onTagClickListener != null) {
                onTagClickListener.onTagClick(p1, "0", obj);
            }
        }

    }

    /**
     * Reports a tap with a null id and the whole tag list as the object.
     */
    private class TextClickListener implements OnClickListener {
        TextView view;

        public TextClickListener(TextView view) {
            this.view = view;
        }

        @Override
        public void onClick(View p1) {
            if (onTagClickListener != null) {
                onTagClickListener.onTagClick(view, null, tags);
            }
        }

    }

    public interface OnTagClickListener {
        void onTagClick(View p1, String tag_id, Object object);
    }

    public void setOnTagClickListener(OnTagClickListener l) {
        onTagClickListener = l;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure sets a default size before the packing below replaces the height.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widSpecSize = MeasureSpec.getSize(widthMeasureSpec);

        // Becomes the right edge, in the same coordinates as cl, which starts at the left padding.
        widSpecSize = widSpecSize - getPaddingRight();
        int childCount = getChildCount();
        //初始化
        int cl = getPaddingLeft(), ct = getPaddingTop(), cb = 0;
        int maxHeight = 0;
        // With no tag children nothing is measured and the height stays 0.
        if (childCount > (showMore ? 1 : 0)) {

            //先测量所有的View
            for (int i = 0; i < childCount; i++) {
                View child = getChildAt(i);
                // Every child, the more view included, is measured with this layout's own specs so
                // its width is known before packing.
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
            }
            if (showMore) {
                // The more view is left out of the packing; only onLayout places it.
                childCount = childCount - 1;
            }
            //记录已经提前放置过的View位置
            SparseIntArray showPos = new SparseIntArray();
            // Counts the row being filled, starting at 1.
            int row = 1;
            //遍历测量每个子View的位置
            for (int i = 0; i < childCount; i++) {
                View child = getChildAt(i);
                // showPos maps a moved index to itself. j is always at least 1, so a stored entry
                // never equals the 0 that get returns for a missing key.
                if (showPos.get(i) != 0) {
                    continue;
                }
                //开始测量
                int cw = child.getMeasuredWidth();
                maxHeight = child.getMeasuredHeight();
                // The gap is added before every tag, even the first in a row. Example with a right
                // edge of 300, spacing 8 and widths 120, 120, 100 and 30: the first two leave cl
                // at 256. The 100 fails because 364 > 300, so the scan finds the 30 (294 fits) and
                // places it at 256. The 100 is then retried, fails with nothing left to scan, and
                // opens row 2.
                if (cl + horizontalSpacing + cw > widSpecSize) {
                    //找到一个比较合适的view，
                    boolean findIdeal = false;
                    int lastPos = 0;
                    for (int j = i + 1; j < childCount; j++) {
                        if (showPos.get(j) != 0) {
                            continue;
                        }
                        View idealChild = getChildAt(j);
                        if (cl + horizontalSpacing + idealChild.getMeasuredWidth() <= widSpecSize) {
                            //找到合适的一个View,更新cw的数值
                            lastPos = j;
                            cw = idealChild.getMeasuredWidth();
                            maxHeight = idealChild.getMeasuredHeight();
                            findIdeal = true;
                            showPos.append(lastPos, lastPos);
                            break;
                        }
                    }
                    if (findIdeal) {
                        // The i-- plus the cl step below means the gap tag is counted, and the
                        // same index is retried against the new cl.
                        i--;//放置合适的View后，下次仍处理当前位置
                    }
                    if (!findIdeal) {
                        row++;
                        // Once the limit is passed the loop stops, so ct stays at the top of the
                        // last allowed row.
                        if (row > maxLines) {
                            break;
                        }
                        //换行
                        cl = getPaddingLeft();
                        ct = (int) (ct + maxHeight + verticalSpacing);
                    }
                }
                cl = (int) (cl + cw + horizontalSpacing);
            }
            // The height ends at the bottom of the last row plus the bottom padding; that row's
            // height comes from the last tag the loop handled.
            cb = ct + maxHeight + getPaddingBottom();
        }

        setMeasuredDimension(widthMeasureSpec, MeasureSpec.makeMeasureSpec(cb, MeasureSpec.EXACTLY));

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int childCount = getChildCount();

        // Right edge for placement, matching widSpecSize in onMeasure; the last child fetched
        // above is the more view when showMore is set.
        int rmd = getMeasuredWidth() - getPaddingRight();
        int cl = getPaddingLeft(), ct = getPaddingTop();
        //获得最后一个View，作为替换用；
        View lastView = getChildAt(childCount - 1);
        int row = 1;
        //记录已经提前放置过的View位置
        SparseIntArray showPos = new SparseIntArray();
        // Tracks the last tag placed; it starts at child 0 and is the tag hidden when the more
        // view needs room.
        View lastChild = getChildAt(0);
        if (showMore) {
            // The more view is kept out of the packing loop and placed after it.
            childCount--;
        }
        for (int i = 0; i < childCount; i++) {
            //如果已经显示
            if (showPos.get(i) != 0) {
                continue;
            }
            View child = getChildAt(i);

            int cw = child.getMeasuredWidth();
            int ch = child.getMeasuredHeight();
            //当前行剩余宽度不足以放下当前child；
            if (cl + horizontalSpacing + cw > rmd) {
                //查找比当前位置还低的View，看看是否合适
                boolean findIdeal = false;
                int lastPos = i;
                //找到一个比较合适的view，
                for (int j = i + 1; j < childCount; j++) {
                    if (showPos.get(j) != 0) {
                        continue;
                    }
                    View idealChild = getChildAt(j);
                    if (cl + horizontalSpacing + idealChild.getMeasuredWidth() <= rmd) {
                        //找到合适的一个View,更新cw的数值
                        child = idealChild;
                        lastPos = j;
                        cw = idealChild.getMeasuredWidth();
                        ch = idealChild.getMeasuredHeight();
                        findIdeal = true;
                        showPos.append(lastPos, lastPos);
                        break;
                    }
                }
                //放置合适的View后，下次仍处理当前位置
                if (findIdeal) {
                    i--;
                }
                if (!findIdeal) {
                    row++;
                    if (row > maxLines) {
                        // Tags after the break get no layout call in this pass.
                        break;
                    }
                    //换行
                    cl = getPaddingLeft();
                    ct = (int) (ct + ch + verticalSpacing);
                }
            }
            // Each tag gets its measured size at the current pen position, with its top at the
            // row's top.
            child.layout(cl, ct, cl + cw, ct + ch);
            cl = (int) (cl + cw + horizontalSpacing);
            lastChild = child;
        }

        //超出最大行数时放置more按钮
        if (showMore && row > maxLines) {
            //确定mShowMore放置的位置
            if (cl + horizontalSpacing + lastView.getMeasuredWidth() <= rmd) {
                // Reached only when packing stopped at the row limit; otherwise the more view gets
                // no layout call. When it fits after the last placed tag, it goes right there on
                // the last allowed row.
                lastView.layout(cl, ct, cl + lastView.getMeasuredWidth(), ct + lastView.getMeasuredHeight());
            } else {//裁剪代替品，并放置到合适的位置
                // Otherwise the last placed tag is hidden and the more view takes its left edge:
                // subtracting the spacing and the tag's width undoes the advance made after that
                // tag. Example: a tag at x 200 that is 60 wide left cl at 268, and 268 - 8 - 60 =
                // 200.
                lastChild.setVisibility(View.GONE);
                cl = (int) (cl - horizontalSpacing - lastChild.getMeasuredWidth());
                lastView.layout(cl, ct, cl + lastView.getMeasuredWidth(), ct + lastView.getMeasuredHeight());
            }
        }
    }

}
