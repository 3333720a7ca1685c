package com.drarinix.zhangtu.view;

import android.content.Context;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarinix.zhangtu.R;

/**
 * Text cut to a few lines with a "more" link under it. The link shows only while the text is cut;
 * tapping it shows the whole text.
 */
public class MoreTextView extends LinearLayout implements View.OnClickListener {

    private static final int COLLAPSED_LINES = 3;

    private final TextView contentView;
    /**
     * Shown by MoreTextRunnable when the text does not fit.
     */
    final TextView moreView;
    private boolean expanded;

    public MoreTextView(Context context) {
        this(context, null);
    }

    public MoreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        contentView = new TextView(context);
        contentView.setMaxLines(COLLAPSED_LINES);
        contentView.setEllipsize(TextUtils.TruncateAt.END);
        contentView.setTextColor(getResources().getColor(R.color.primary_text));
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        moreView = new TextView(context);
        moreView.setText(R.string.more_text_view_more);
        moreView.setTextColor(getResources().getColor(R.color.colorPrimary));
        moreView.setVisibility(INVISIBLE);
        moreView.setOnClickListener(this);
        addView(moreView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setText(CharSequence text) {
        expanded = false;
        contentView.setMaxLines(COLLAPSED_LINES);
        contentView.setEllipsize(TextUtils.TruncateAt.END);
        contentView.setText(text);
        // The line count is known only after layout.
        post(new MoreTextRunnable(this));
    }

    /**
     * True while the shown text is cut short.
     */
    boolean isOverflowing() {
        if (expanded) {
            return false;
        }
        Layout layout = contentView.getLayout();
        if (layout == null) {
            return false;
        }
        int lines = layout.getLineCount();
        return lines > COLLAPSED_LINES || (lines > 0 && layout.getEllipsisCount(lines - 1) > 0);
    }

    @Override
    public void onClick(View v) {
        expanded = true;
        contentView.setMaxLines(Integer.MAX_VALUE);
        contentView.setEllipsize(null);
        moreView.setVisibility(GONE);
    }
}
