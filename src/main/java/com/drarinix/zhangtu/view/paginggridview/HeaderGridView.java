/*
 * A GridView that can show full-width footer rows after its adapter's items. Each footer is
 * wrapped in a HeaderFrameLayout and kept as a FixedViewInfo in footerViews; once footers exist
 * and an adapter is set, the adapter is wrapped in a HeaderFooterAdapter that shares the
 * footerViews list. Footers may be added before or after setAdapter: added before, setAdapter
 * wraps; added after, addFooterView wraps the current adapter if it is not wrapped yet. getAdapter
 * returns the wrapper, not the adapter passed in.
 */
package com.drarinix.zhangtu.view.paginggridview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;

public class HeaderGridView extends GridView {
    private Context context;
    private ArrayList<FixedViewInfo> headerViews;
    private ArrayList<FixedViewInfo> footerViews;
    private ListAdapter adapter;

    public HeaderGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        headerViews = new ArrayList<FixedViewInfo>();
        footerViews = new ArrayList<FixedViewInfo>();
        initContext(context);
    }

    public HeaderGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        headerViews = new ArrayList<FixedViewInfo>();
        footerViews = new ArrayList<FixedViewInfo>();
        initContext(context);
    }

    private void initContext(Context context) {
        this.context = context;
    }

    /**
     * Forces a new measure and redraw after the footer list changes, since the wrapper sends no
     * data-set notification for footers.
     */
    private void refreshLayout() {
        requestLayout();
        invalidate();
    }

    public int getHeaderViewsCount() {
        return headerViews.size();
    }

    public void addFooterView(View view, Object data, boolean isSelectable) {
        FixedViewInfo info = new FixedViewInfo();
        // The adapter returns this container, not the caller's view, for the footer row, so the
        // footer is measured at full grid width.
        FrameLayout fl = new HeaderFrameLayout(getContext());
        fl.addView(view);
        info.view = view;
        info.container = fl;
        info.data = data;
        info.selectable = isSelectable;
        // With no adapter set, the footer is only stored here and setAdapter wraps it later.
        footerViews.add(info);

        // Wrap the adapter if it wasn't already wrapped.
        if (adapter != null) {
            if (!(adapter instanceof HeaderFooterAdapter)) {
                // footerViews is passed by reference, so later adds and removes on it also change
                // the wrapper's rows.
                adapter = new HeaderFooterAdapter(headerViews, footerViews, adapter);
                super.setAdapter(adapter);
            }
            refreshLayout();
        }

    }

    public void addFooterView(View v) {
        addFooterView(v, null, true);
    }


    public int getFooterViewsCount() {
        return footerViews.size();
    }


    public boolean removeFooterView(View v) {
        boolean result = false;

        if (footerViews.size() > 0) {
            if (adapter != null) {
                // The cast relies on the adapter being a wrapper whenever footers exist, which
                // setAdapter and addFooterView both ensure.
                HeaderFooterAdapter hfadapter = ((HeaderFooterAdapter) adapter);
                result = hfadapter.removeInfo(v);
                if (result) {
                    refreshLayout();
                }
            }

            // When an adapter is set, the wrapper holds this same list, so removeInfo has already
            // taken the entry out and this search finds no match; with no adapter this is the only
            // removal.
            removeFromList(v, footerViews);
        }

        return result;
    }

    private void removeFromList(View v, ArrayList<FixedViewInfo> infoList) {
        int len = infoList.size();
        for (int i = 0; i < len; ++i) {
            FixedViewInfo info = infoList.get(i);
            if (info.view == v) {
                infoList.remove(i);
                break;
            }
        }
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        this.adapter = adapter;

        // Wraps whenever any header or footer entry exists, even if adapter is null; the wrapper
        // then yields only footer rows.
        if (headerViews.size() > 0 || footerViews.size() > 0) {
            this.adapter = new HeaderFooterAdapter(headerViews, footerViews, adapter);
        } else {
            this.adapter = adapter;
        }

        super.setAdapter(adapter);
        super.setAdapter(this.adapter);
        requestLayout();
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    private class HeaderFrameLayout extends FrameLayout {

        public HeaderFrameLayout(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Gives the footer container the grid's measured width minus its left and right
            // padding, in the parent's width mode, so a footer spans the row instead of one column
            // cell; a 720 px grid with 16 px padding each side makes a 688 px footer.
            super.onMeasure(MeasureSpec.makeMeasureSpec(HeaderGridView.this.getMeasuredWidth()
                    - HeaderGridView.this.getPaddingLeft() - HeaderGridView.this.getPaddingRight(),
                    MeasureSpec.getMode(widthMeasureSpec)), heightMeasureSpec);
        }
    }

    /**
     * One fixed row: the caller's view, the container the adapter returns, the row's item data,
     * and whether the row is enabled.
     */
    public class FixedViewInfo {
        public View view;
        public ViewGroup container;
        public Object data;
        public boolean selectable;
    }
}
