/*
 * Edits the user's short introduction. The text field starts with the stored description, and a
 * counter shows how many of maxLength characters remain. saveIntro sends a changed, non-empty text
 * through UserApi.setDescription. The toolbar listeners, the text watcher and the save callback
 * are separate objects that hold this activity.
 */
package com.drarinix.zhangtu.activity.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.BaseBackActivity;
import com.drarinix.zhangtu.bean.User;
import com.drarinix.zhangtu.contract.LoadingView2;
import com.drarinix.zhangtu.mode.UserApi;
import com.drarinix.zhangtu.utils.SharedPreferencesUtil;
import com.drarinix.zhangtu.view.CngToolBar;
import com.drarinix.zhangtu.view.refresh.SwipeRefreshLayout;

/**
 * 编辑简介
 */
public class SettingEditIntroActivity extends BaseBackActivity implements View.OnClickListener, LoadingView2 {
    private final String tag = "SettingEditIntroActivity";
    /**
     * Base for the remaining-character counter; nothing in this class stops longer input.
     */
    final int maxLength = 30;
    SwipeRefreshLayout swipeRefreshLayout;
    EditText contentEdit;
    TextView countText;

    private User user;

    public static void luanch(Activity activity) {
        if (AppContext.isLogin()) {
            Intent intent = new Intent(activity, SettingEditIntroActivity.class);
            activity.startActivity(intent);
        } else {
            AppContext.launchLogin(activity);
        }
    }

    @Override
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentView(R.layout.activity_setting_edit_intro);
    }

    @Override
    protected void initView() {
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.layout_swipe);
        contentEdit = (EditText) findViewById(R.id.editText_content);
        countText = (TextView) findViewById(R.id.textView_num);
    }

    @Override
    protected void initData() {
        user = SharedPreferencesUtil.getInstance().getUser();
        if (user != null) {
            contentEdit.setText(user.description);
            // e.g. a 12-character stored description shows 18; the stored text is counted
            // untrimmed.
            int count = maxLength - user.description.length();
            countText.setText(String.valueOf(count));
        } else {
            finish();
        }
    }

    @Override
    protected void setListener() {
        CngToolBar toolBar = (CngToolBar) findViewById(R.id.cngToolBar);
        toolBar.setLeftListener(new EditIntroBackListener(this));
        toolBar.setRightListener(new EditIntroSubmitListener(this));

        contentEdit.addTextChangedListener(new EditIntroTextWatcher(this));
    }

    @Override
    public void onClick(View paramView) {
        switch (paramView.getId()) {
            default:
                break;
        }
    }

    @Override
    public void showLoading() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.post(new EditIntroStartRefresh(this));
        }
    }

    @Override
    public void hideLoading() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.post(new EditIntroStopRefresh(this));
        }
    }

    @Override
    public void toastMessage(final String msg, final int color) {
        runOnUiThread(new EditIntroToastTask(this, msg, color));
    }

    /**
     * 保存
     */
    final void saveIntro() {
        String description = contentEdit.getText().toString().trim();
        // Text that is empty after trimming is ignored with no toast, and the screen stays open.
        if (!TextUtils.isEmpty(description)) {
            // Unchanged text closes the screen without a request.
            if (description.equals(user.description)) {
                finish();
            } else {
                // Sends the trimmed text with this activity's tag; the reply goes to a callback
                // bound to it.
                UserApi.setDescription(user.uid, description, tag, new EditIntroCallback(this));
            }
        }
    }
}
