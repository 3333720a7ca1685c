/*
 * Inflates a list footer holding three sections (loading, end of list, empty) and shows at most
 * one of them, chosen by a PageState. When built from XML, the constructor applies optional end
 * and empty images, texts and text colors from the attributes, then sets the Loadable state, which
 * hides the whole footer. The image and text setters can change those sections at any time after
 * construction. setState does nothing when given the current state again.
 */
package com.drarinix.lib.widgets.pageview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarinix.lib.widgets.R;

/**
 * Layout And View For Recycler-Footer
 */
public class PageLoadingView extends RelativeLayout {
    private LinearLayout loadingLayout;
    private LinearLayout endLayout;
    private LinearLayout emptyLayout;

    private ImageView endImage;
    private TextView endText;

    private ImageView emptyImage;
    private TextView emptyText;

    /**
     * Starts as null, so the setState(Loadable) call at the end of initViews is never skipped by
     * the equality check in setState.
     */
    private PageState state;

    public PageLoadingView(Context context) {
        super(context);
        initViews(context, null);
    }

    public PageLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    private void initViews(Context context, AttributeSet attrs) {
        // Passing this as the root attaches the inflated children directly to this view, which is
        // why the findViewById lookups below work; the inflate must come before them.
        LayoutInflater.from(context).inflate(R.layout.page_loading_footer, this);

        loadingLayout = (LinearLayout) findViewById(R.id.layout_loading);
        endLayout = (LinearLayout) findViewById(R.id.layout_end);
        emptyLayout = (LinearLayout) findViewById(R.id.layout_empty);

        endImage = (ImageView) findViewById(R.id.imageView_end);
        endText = (TextView) findViewById(R.id.textView_end);

        emptyImage = (ImageView) findViewById(R.id.imageView_empty);
        emptyText = (TextView) findViewById(R.id.textView_empty);

        // The one-argument constructor passes null here, so a view built in code keeps the
        // layout's own images, texts and colors.
        if (attrs != null) {
            final TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.PageLoadingView, 0, 0);

            String endTextStr = a.getString(R.styleable.PageLoadingView_endText);
            // When an XML view leaves the color attribute out, this fallback color is still
            // applied, so the text color is always overwritten whenever attrs is non-null.
            int endTextColor = a.getColor(R.styleable.PageLoadingView_endTextColor, 0xFFC1C1C1);
            Drawable endDrawable = a.getDrawable(R.styleable.PageLoadingView_endImage);
            if (endDrawable != null) {
                endImage.setImageDrawable(endDrawable);
            }
            if (endTextStr != null) {
                endText.setText(endTextStr);
            }
            endText.setTextColor(endTextColor);

            String emptyTextStr = a.getString(R.styleable.PageLoadingView_emptyText);
            int emptyTextColor = a.getColor(R.styleable.PageLoadingView_emptyTextColor, 0xFFC1C1C1);
            Drawable emptyDrawable = a.getDrawable(R.styleable.PageLoadingView_emptyImage);
            if (emptyDrawable != null) {
                emptyImage.setImageDrawable(emptyDrawable);
            }
            if (emptyTextStr != null) {
                emptyText.setText(emptyTextStr);
            }
            emptyText.setTextColor(emptyTextColor);

            // The TypedArray is released after all reads and must not be used past this point.
            a.recycle();
        }
        setState(PageState.Loadable);
    }

    public void setEndImage(int resId) {
        endImage.setImageResource(resId);
    }

    public void setEmptyImage(int resId) {
        emptyImage.setImageResource(resId);
    }

    public void setEndText(String text) {
        endText.setText(text);
    }

    public void setEndText(int resId) {
        endText.setText(resId);
    }

    public void setEmptyText(int resId) {
        emptyText.setText(resId);
    }

    public void setEmptyText(String text) {
        emptyText.setText(text);
    }

    public void setState(PageState state) {
        // A repeated call with the current state returns early, so Loading followed by Loading
        // does not reset sub-layout visibility that was changed elsewhere.
        if (state != this.state) {
            this.state = state;
            switch (this.state) {
                case Loadable:
                    // Only the footer is hidden; the three sections keep their last visibility,
                    // and every visible state below sets all three again.
                    setVisibility(GONE);
                    break;
                case Empty:
                    setVisibility(VISIBLE);
                    emptyLayout.setVisibility(VISIBLE);
                    loadingLayout.setVisibility(GONE);
                    endLayout.setVisibility(GONE);
                    break;
                case Loading:
                    setVisibility(VISIBLE);
                    emptyLayout.setVisibility(GONE);
                    loadingLayout.setVisibility(VISIBLE);
                    endLayout.setVisibility(GONE);
                    break;
                case End:
                    setVisibility(VISIBLE);
                    emptyLayout.setVisibility(GONE);
                    loadingLayout.setVisibility(GONE);
                    endLayout.setVisibility(VISIBLE);
                    break;
            }
        }
    }

    public PageState getState() {
        return state;
    }
}
