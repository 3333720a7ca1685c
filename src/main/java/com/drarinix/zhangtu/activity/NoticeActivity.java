/*
 * A notice page whose only behavior is closing. The toolbar's left button finishes it through
 * NoticeCloseListener, and onClick also finishes when a view with the left-menu id reports a
 * click; initData loads nothing.
 */
package com.drarinix.zhangtu.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.drarinix.zhangtu.BaseBackActivity;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.view.CngToolBar;

/**
 * 消息通知页面
 */
public class NoticeActivity extends BaseBackActivity implements View.OnClickListener {

    private CngToolBar toolBar;

    /**
     * The caller's Activity starts it with no extras.
     */
    public static void luanch(Activity act){
        act.startActivity(new Intent(act,NoticeActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice);
    }

    @Override
    protected void initView() {
        toolBar = (CngToolBar) findViewById(R.id.cngToolBar);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {
        // The close listener is a separate class, so onClick below runs only if this activity is
        // set as some view's listener.
        toolBar.setLeftListener(new NoticeCloseListener(this));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.layout_left_menu:
                finish();
                break;
            default:
                break;
        }

    }
}
