/*
 * A LinearLayout whose content is the loading_footer layout; the paging grid adds one as its
 * loading footer.
 */
package com.drarinix.zhangtu.view.paginggridview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.drarinix.zhangtu.R;

public class PagingLoadingView extends LinearLayout {
    public PagingLoadingView(Context context) {
        super(context);
        init();
    }

    public PagingLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // inflate with this as root attaches the layout's views inside this view.
        inflate(getContext(), R.layout.loading_footer, this);
    }
}
