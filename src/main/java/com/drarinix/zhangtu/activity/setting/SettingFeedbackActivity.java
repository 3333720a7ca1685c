/*
 * Collects free-text feedback of up to maxLength characters and sends it through
 * BaseApi.sendFeedback under the stored user's uid. The toolbar close and submit listeners and the
 * text watcher are all built with this activity. submitFeedback sends trimmed, non-empty content
 * only. Loading and toast output are posted to the UI thread.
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
import com.drarinix.zhangtu.mode.BaseApi;
import com.drarinix.zhangtu.utils.SharedPreferencesUtil;
import com.drarinix.zhangtu.view.CngToolBar;
import com.drarinix.zhangtu.view.refresh.SwipeRefreshLayout;

public class SettingFeedbackActivity extends BaseBackActivity implements View.OnClickListener, LoadingView2 {
    private final String tag = "SettingFeedbackActivity";
    /**
     * The feedback limit. It is also the starting value shown in numView.
     */
    final int maxLength = 200;
    private User user;

    SwipeRefreshLayout refreshLayout;
    EditText contentEdit;
    TextView numView;

    public static void luanch(Activity activity) {
        if (AppContext.isLogin()) {
            activity.startActivity(new Intent(activity, SettingFeedbackActivity.class));
        } else {
            AppContext.launchLogin(activity);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_feedback);
    }

    @Override
    protected void initView() {
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.layout_swipe);
        contentEdit = (EditText) findViewById(R.id.editText_content);
        numView = (TextView) findViewById(R.id.textView_num);
    }

    @Override
    protected void initData() {
        // With no stored user the screen closes, since submitFeedback reads user.uid.
        user = SharedPreferencesUtil.getInstance().getUser();
        if (user != null) {
            // Starts with an empty field and shows the full count of 200.
            contentEdit.setText("");
            numView.setText(String.valueOf(maxLength));
        } else {
            finish();
        }
    }

    @Override
    protected void setListener() {
        CngToolBar toolBar = (CngToolBar) findViewById(R.id.cngToolBar);
        toolBar.setLeftListener(new FeedbackCloseClickListener(this));
        toolBar.setRightListener(new FeedbackSubmitClickListener(this));
        contentEdit.addTextChangedListener(new FeedbackTextWatcher(this));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }

    final void submitFeedback() {
        String content = contentEdit.getText().toString().trim();
        // Empty or whitespace-only content is dropped silently, with no toast or request.
        if (!TextUtils.isEmpty(content)) {
            BaseApi.sendFeedback(user.uid, content, tag, new FeedbackResponseHandler(this));
        }
    }

    @Override
    public void showLoading() {
        if (refreshLayout != null) {
            // The null check covers calls made before initView has found the layout.
            refreshLayout.post(new FeedbackRefreshStartTask(this));
        }
    }

    @Override
    public void hideLoading() {
        if (refreshLayout != null) {
            refreshLayout.post(new FeedbackRefreshStopTask(this));
        }
    }

    @Override
    public void toastMessage(String message, int duration) {
        // runOnUiThread lets response handlers call this from any thread.
        runOnUiThread(new FeedbackToastTask(this, message, duration));
    }
}
