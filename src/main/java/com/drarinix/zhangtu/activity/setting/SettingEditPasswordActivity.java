/*
 * Changes the logged-in user's password. The user types the old password, the new one and a
 * confirmation, and submitPassword validates them locally before calling UserApi.setPassword with
 * the stored user's mobile and uid. The toolbar's right listener and the confirm field's
 * editor-action listener are both built with this activity. Loading and toast output are
 * marshalled onto the UI thread the same way as on the other setting screens.
 */
package com.drarinix.zhangtu.activity.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.BaseBackActivity;
import com.drarinix.zhangtu.bean.User;
import com.drarinix.zhangtu.contract.LoadingView2;
import com.drarinix.zhangtu.mode.UserApi;
import com.drarinix.zhangtu.utils.SharedPreferencesUtil;
import com.drarinix.zhangtu.view.CngToolBar;
import com.drarinix.zhangtu.view.refresh.SwipeRefreshLayout;

public class SettingEditPasswordActivity extends BaseBackActivity implements View.OnClickListener, LoadingView2 {
    /**
     * Passed as the request tag to UserApi.setPassword.
     */
    private final String tag = "SettingSetPasswordActivity";
    private User user;

    SwipeRefreshLayout refreshLayout;
    private EditText oldPasswordEdit;
    private EditText newPasswordEdit;
    private EditText confirmPasswordEdit;

    public static void luanch(Activity activity) {
        if (AppContext.isLogin()) {
            activity.startActivity(new Intent(activity, SettingEditPasswordActivity.class));
        } else {
            AppContext.launchLogin(activity);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_edit_password);
    }

    @Override
    protected void initView() {
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.layout_swipe);
        oldPasswordEdit = (EditText) findViewById(R.id.editText_oldPwd);
        newPasswordEdit = (EditText) findViewById(R.id.editText_newPwd);
        confirmPasswordEdit = (EditText) findViewById(R.id.editText_confirmPwd);
    }

    @Override
    protected void initData() {
        user = SharedPreferencesUtil.getInstance().getUser();
        // With no stored user the screen closes, since submitPassword reads user.mobile and
        // user.uid.
        if (user == null) {
            finish();
        }
    }

    @Override
    protected void setListener() {
        CngToolBar toolBar = (CngToolBar) findViewById(R.id.cngToolBar);
        toolBar.setLeftListener(new EditPasswordBackListener(this));
        toolBar.setRightListener(new EditPasswordSubmitListener(this));
        confirmPasswordEdit.setOnEditorActionListener(new EditPasswordEditorActionListener(this));
    }

    final void submitPassword() {
        // All three fields are trimmed. A whitespace-only entry therefore counts as empty, and
        // leading or trailing spaces are never sent as part of a password.
        String oldPassword = oldPasswordEdit.getText().toString().trim();
        String newPassword = newPasswordEdit.getText().toString().trim();
        String confirmPassword = confirmPasswordEdit.getText().toString().trim();
        // The checks run in this order and stop at the first failure, so only one toast appears
        // per attempt.
        if (TextUtils.isEmpty(oldPassword)) {
            toastMessage("请输入旧密码", 3);
            return;
        }
        if (TextUtils.isEmpty(newPassword)) {
            toastMessage("请输入新密码", 3);
            return;
        }
        if (TextUtils.isEmpty(confirmPassword)) {
            toastMessage("请输入确认密码", 3);
            return;
        }
        // The comparison uses the trimmed values, so "abc " and "abc" count as equal.
        if (!newPassword.equals(confirmPassword)) {
            toastMessage("两次密码不一致", 3);
            return;
        }

        // The old password is not compared with the new one here; only the local checks above run
        // before the request.
        UserApi.setPassword(user.mobile, user.uid, oldPassword, newPassword, 1, tag, new EditPasswordCallback(this));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }

    @Override
    public void showLoading() {
        if (refreshLayout != null) {
            refreshLayout.post(new EditPasswordStartRefresh(this));
        }
    }

    @Override
    public void hideLoading() {
        if (refreshLayout != null) {
            refreshLayout.post(new EditPasswordStopRefresh(this));
        }
    }

    @Override
    public void toastMessage(String message, int duration) {
        // runOnUiThread lets this be called from a network callback.
        runOnUiThread(new EditPasswordToastTask(this, message, duration));
    }
}
