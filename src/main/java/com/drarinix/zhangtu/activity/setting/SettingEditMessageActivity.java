/*
 * Shows the message-receive setting as one of three radio buttons, chosen from the "is_close"
 * string that luanch puts in the intent. The screen is started with startActivityForResult and
 * REQUEST_CODE, so the caller's onActivityResult sees that code. The checked-change and back
 * listeners are separate objects given this activity, and this class itself makes no server call.
 */
package com.drarinix.zhangtu.activity.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.BaseBackActivity;
import com.drarinix.zhangtu.view.CngToolBar;

/**
 * 编辑消息接收
 */
public class SettingEditMessageActivity extends BaseBackActivity implements View.OnClickListener {

    /**
     * The request code that the caller matches in onActivityResult.
     */
    public static final int REQUEST_CODE = 1;
    private RadioGroup messageGroup;
    private RadioButton openButton;
    private RadioButton openNightButton;
    private RadioButton closeButton;
    /**
     * The value passed in under "is_close"; read in initData.
     */
    String isClose;


    public static void luanch(Activity activity, String isClose) {
        if (AppContext.isLogin()) {
            Intent intent = new Intent(activity, SettingEditMessageActivity.class);
            intent.putExtra("is_close", isClose);
            // Started for a result rather than with a plain startActivity.
            activity.startActivityForResult(intent, REQUEST_CODE);
        } else {
            AppContext.launchLogin(activity);
        }
    }

    @Override
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentView(R.layout.activity_setting_edit_message);
    }

    @Override
    protected void initView() {
        messageGroup = (RadioGroup) findViewById(R.id.radioGroup_message);
        openButton = (RadioButton) findViewById(R.id.radioButton_open);
        openNightButton = (RadioButton) findViewById(R.id.radioButton_open_night);
        closeButton = (RadioButton) findViewById(R.id.radioButton_close);
    }

    @Override
    protected void initData() {
        isClose = getIntent().getStringExtra("is_close");
        // "1" checks open and "2" open-night; any other value, including a missing extra, checks
        // close.
        if ("1".equals(isClose)) {
            openButton.setChecked(true);
        } else if ("2".equals(isClose)) {
            openNightButton.setChecked(true);
        } else {
            closeButton.setChecked(true);
        }
    }

    @Override
    protected void setListener() {
        CngToolBar toolBar = (CngToolBar) findViewById(R.id.cngToolBar);
        toolBar.setLeftListener(new EditMessageBackListener(this));
        messageGroup.setOnCheckedChangeListener(new EditMessageCheckedListener(this));
    }

    @Override
    public void onClick(View paramView) {
        switch (paramView.getId()) {
            default:
                break;
        }
    }

}
