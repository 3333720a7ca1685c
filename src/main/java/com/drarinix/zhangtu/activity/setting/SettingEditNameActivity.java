/*
 * Lets a logged-in user change their nickname. initData loads the stored User to prefill the
 * field, and updateNickname checks a new name for length and allowed characters before sending it
 * through UserApi.setUsername with a callback built on this activity. Toolbar, clear-button and
 * text-watcher listeners are all constructed with this activity. The spinner and toast helpers go
 * through View.post and runOnUiThread, so callers need not be on the UI thread.
 */
package com.drarinix.zhangtu.activity.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.BaseBackActivity;
import com.drarinix.zhangtu.bean.User;
import com.drarinix.zhangtu.contract.LoadingView2;
import com.drarinix.zhangtu.mode.UserApi;
import com.drarinix.zhangtu.utils.SharedPreferencesUtil;
import com.drarinix.zhangtu.utils.StringUtils;
import com.drarinix.zhangtu.view.CngToolBar;
import com.drarinix.zhangtu.view.refresh.SwipeRefreshLayout;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class SettingEditNameActivity extends BaseBackActivity implements View.OnClickListener, LoadingView2 {
    /**
     * Passed as the request tag to UserApi.setUsername.
     */
    private final String tag = "SettingEditNameActivity";
    private User user;

    SwipeRefreshLayout refreshLayout;
    EditText nameEdit;
    ImageView cleanButton;

    /**
     * Opens this screen only for a logged-in user; otherwise it opens login instead.
     */
    public static void luanch(Activity activity) {
        if (AppContext.isLogin()) {
            activity.startActivity(new Intent(activity, SettingEditNameActivity.class));
        } else {
            AppContext.launchLogin(activity);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_edit_name);
    }

    @Override
    protected void initView() {
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.layout_swipe);
        nameEdit = (EditText) findViewById(R.id.editText_name);
        cleanButton = (ImageView) findViewById(R.id.imageView_clean);
    }

    @Override
    protected void initData() {
        // The prefill is cut to 24 by StringUtils.truncate, the same upper bound updateNickname
        // enforces. With no stored user the screen closes, because updateNickname dereferences
        // user.
        user = SharedPreferencesUtil.getInstance().getUser();
        if (user != null) {
            nameEdit.setText(StringUtils.truncate(user.username, 24));
        } else {
            finish();
        }
    }

    @Override
    protected void setListener() {
        CngToolBar toolBar = (CngToolBar) findViewById(R.id.cngToolBar);
        toolBar.setLeftListener(new EditNameBackListener(this));
        toolBar.setRightListener(new EditNameSubmitListener(this));
        cleanButton.setOnClickListener(this);
        nameEdit.addTextChangedListener(new EditNameTextWatcher(this));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imageView_clean:
                nameEdit.setText("");
                break;
        }
    }

    public boolean checkNikeName(String name) throws PatternSyntaxException {
        final String expression = "[^0-9a-zA-Z\\u4e00-\\u9fa5]";
        Pattern p = Pattern.compile(expression);
        Matcher matcher = p.matcher(name);
        return matcher.find();
    }

    void updateNickname(String nickname) {
        // An empty field or an unchanged name closes the screen without sending any request.
        if (TextUtils.isEmpty(nickname) || nickname.equals(user.username)) {
            finish();
        } else {
            // Length comes from StringUtils.getLength rather than String.length and must lie in
            // 6..24 inclusive. Only the first failing check is shown as a toast.
            if (StringUtils.getLength(nickname) < 6 || StringUtils.getLength(nickname) > 24) {
                toastMessage("昵称长度不符合规则", 3);
            } else if (checkNikeName(nickname)) {
                toastMessage("昵称含有特殊字符", 3);
            } else {
                // Reached only after both the length and the character checks pass.
                UserApi.setUsername(user.uid, nickname, tag, new EditNameCallback(this));
            }
        }
    }

    @Override
    public void showLoading() {
        // The null check covers calls made before initView has found the layout.
        if (refreshLayout != null) {
            refreshLayout.post(new EditNameStartRefresh(this));
        }
    }

    @Override
    public void hideLoading() {
        if (refreshLayout != null) {
            refreshLayout.post(new EditNameStopRefresh(this));
        }
    }

    @Override
    public void toastMessage(String message, int duration) {
        // Posting to the UI thread lets network callbacks call this directly.
        runOnUiThread(new EditNameToastTask(this, message, duration));
    }
}
