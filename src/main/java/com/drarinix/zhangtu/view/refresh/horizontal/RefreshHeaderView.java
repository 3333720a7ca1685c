package com.drarinix.zhangtu.view.refresh.horizontal;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarinix.zhangtu.R;

/**
 * Shown at the left end while it is pulled: asks to pull for earlier items, and after a refresh
 * says whether it worked (state 1) or failed (state 0).
 */
public class RefreshHeaderView extends LinearLayout {

    private final TextView textView;

    public RefreshHeaderView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_refresh_horizontal_header, this, true);
        textView = (TextView) findViewById(R.id.textView_refresh_state);
    }

    public void setState(int state) {
        textView.setText(state == 1 ? R.string.refresh_horizontal_done : R.string.refresh_horizontal_failed);
    }
}
