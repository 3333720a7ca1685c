/*
 * Footer that shows one of three panels for the paging state: loading, end or empty. It hides
 * itself while the state is Loadable. The end and empty panels take their image, text and text
 * colour from the PageLoadingView styleable attributes during construction. setState switches
 * panel visibility and does nothing when the state is unchanged. getState returns the last state
 * set, which PageStaggeredGridView reads to decide whether to request the next page.
 */
package com.drarinix.zhangtu.view.pageview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarinix.zhangtu.R;

public class PageLoadingView extends RelativeLayout {

    /**
     * Null until init calls setState(Loadable). Because of that, the first call never matches the
     * equality check in setState and always applies.
     */
    private PageState state;

    private LinearLayout loadingLayout;
    private LinearLayout endLayout;
    private LinearLayout emptyLayout;

    private ImageView endImage;
    private TextView endText;
    private ImageView emptyImage;
    private TextView emptyText;

    public PageLoadingView(Context context) {
        super(context);

        // With null attrs, obtainStyledAttributes gives defaults. Both panels then get no text or
        // image, and their text is grey.
        init(context, null);
    }

    public PageLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.page_loading_footer, this);

        loadingLayout = (LinearLayout) findViewById(R.id.layout_loading);
        endLayout = (LinearLayout) findViewById(R.id.layout_end);
        emptyLayout = (LinearLayout) findViewById(R.id.layout_empty);
        endImage = (ImageView) findViewById(R.id.imageView_end);
        endText = (TextView) findViewById(R.id.textView_end);
        emptyImage = (ImageView) findViewById(R.id.imageView_empty);
        emptyText = (TextView) findViewById(R.id.textView_empty);

        // Values are read by index 0 to 5, so they follow the order of the attributes declared in
        // the PageLoadingView styleable. Index 0 to 2 is end image, text and colour; 3 to 5 is the
        // same for empty.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.PageLoadingView, 0, 0);

        // end state attributes: text, text color, image
        String endString = typedArray.getString(1);
        // Falls back to opaque light grey 0xffc1c1c1 when the attribute is not set.
        int endTextColor = typedArray.getColor(2,
                0xffc1c1c1);
        Drawable endDrawable = typedArray.getDrawable(0);
        endImage.setImageDrawable(endDrawable);
        endText.setText(endString);
        endText.setTextColor(endTextColor);


        // empty state attributes: text, text color, image
        String emptyString = typedArray.getString(4);
        int emptyTextColor = typedArray.getColor(5,
                0xffc1c1c1);
        Drawable emptyDrawable = typedArray.getDrawable(3);
        emptyImage.setImageDrawable(emptyDrawable);
        emptyText.setText(emptyString);
        emptyText.setTextColor(emptyTextColor);


        // Released after the last read; the TypedArray must not be touched after this.
        typedArray.recycle();

        // Starting at Loadable keeps the footer invisible until a page load begins.
        setState(PageState.Loadable);
    }

    public void setEmptyText(String text) {
        emptyText.setText(text);
    }

    public void setEndText(int resId) {
        endText.setText(resId);
    }

    public void setState(PageState state) {
        if (state == this.state) {
            return;
        }
        this.state = state;

        switch (this.state) {
            case Loadable:
                // INVISIBLE rather than GONE, so the footer still takes its space in the layout.
                setVisibility(View.INVISIBLE);
                break;
            case Loading:
                setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.INVISIBLE);
                loadingLayout.setVisibility(View.VISIBLE);
                endLayout.setVisibility(View.INVISIBLE);
                break;
            case End:
                setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.INVISIBLE);
                loadingLayout.setVisibility(View.INVISIBLE);
                endLayout.setVisibility(View.VISIBLE);
                break;
            case Empty:
                setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.VISIBLE);
                loadingLayout.setVisibility(View.INVISIBLE);
                endLayout.setVisibility(View.INVISIBLE);
                break;

        }
    }

    public PageState getState() {
        return state;
    }
}
