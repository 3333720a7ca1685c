/*
 * Shows a plain text, passed by launcher under the "content" extra, in a single TextView. The
 * toolbar's left button is wired to TripSummaryCloseListener.
 */
package com.drarinix.zhangtu.activity.trip;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.BaseBackActivity;
import com.drarinix.zhangtu.view.CngToolBar;

public class TripSummaryActivity extends BaseBackActivity {

    public static void launcher(Context context, String content) {
        Intent intent = new Intent(context, TripSummaryActivity.class);
        intent.putExtra("content", content);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trip_summary);
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        // With no intent the text falls back to an empty string.
        String content = intent != null ? intent.getStringExtra("content") : "";
        TextView textView = (TextView) findViewById(R.id.txt_trip_summary);
        textView.setText(content);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void setListener() {
        CngToolBar toolBar = (CngToolBar) findViewById(R.id.cngToolBar);
        toolBar.setLeftListener(new TripSummaryCloseListener(this));
    }
}
