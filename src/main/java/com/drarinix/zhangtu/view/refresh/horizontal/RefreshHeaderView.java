package com.drarinix.zhangtu.view.refresh.horizontal;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarinix.zhangtu.R;

/**
 * Shown at the left end while it is pulled: after each page, asks to pull for earlier items while
 * more follow (state 0), or says there are none (state 1, paging ended).
 */
public class RefreshHeaderView extends LinearLayout {

    private final TextView textView;

    public RefreshHeaderView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_refresh_horizontal_header, this, true);
        textView = (TextView) findViewById(R.id.textView_refresh_state);
    }

    public void setState(int state) {
        textView.setText(state == 1 ? R.string.refresh_horizontal_done : R.string.refresh_horizontal_pull);
    }
}
