package com.drarinix.zhangtu.view.refresh.horizontal;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.drarinix.zhangtu.R;

/**
 * Shown at the right end while it is pulled.
 */
public class RefreshFooterView extends LinearLayout {

    public RefreshFooterView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_refresh_horizontal_footer, this, true);
    }
}
